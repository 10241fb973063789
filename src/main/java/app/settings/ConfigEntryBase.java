/*
 * Adds a fixed default value to a keyed config entry; the key goes to the parent class and the
 * default is never changed.
 */
package app.settings;

import app.config.ConfigKeyBase;

/**
 * Shared base for keyed string settings that carry their own default; defaultValue may be null.
 */
public abstract class ConfigEntryBase extends ConfigKeyBase {
    private final String defaultValue;

    public ConfigEntryBase(String key, String defaultValue) {
        super(key);
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
