/*
 * Provides a ConfigEntryBase instance for key "SelectedTabColor" with a null default;
 * UnselectedTabColorSetting is its counterpart.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class SelectedTabColorSetting extends ConfigEntryBase {
    public static final SelectedTabColorSetting instance = new SelectedTabColorSetting("SelectedTabColor", null);

    public SelectedTabColorSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
