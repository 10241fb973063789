/*
 * Provides the shared ConfigEntryBase for key "UnselectedTabColor" with a null default, paired
 * with the selected-tab color key.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class UnselectedTabColorSetting extends ConfigEntryBase {
    public static final UnselectedTabColorSetting instance = new UnselectedTabColorSetting("UnselectedTabColor", null);

    public UnselectedTabColorSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
