/*
 * Supplies the shared ConfigEntryBase for key "tabBarColor", written with a lowercase first letter
 * and given a null default.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class TabBarColorSetting extends ConfigEntryBase {
    public static final TabBarColorSetting instance = new TabBarColorSetting("tabBarColor", null);

    public TabBarColorSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
