/*
 * Abstract; subclasses pass a key and a default, which may be null, straight to ConfigEntryBase.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Shared parent class for string keys whose default may be null.
 */
public abstract class NullableStringSettingKey extends ConfigEntryBase {
    public NullableStringSettingKey(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
