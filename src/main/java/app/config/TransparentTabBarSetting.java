/*
 * Holds a ConfigEntryBase instance for key "TransparentTabBar" whose default is the string
 * "false", not a boolean value.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class TransparentTabBarSetting extends ConfigEntryBase {
    public static final TransparentTabBarSetting instance = new TransparentTabBarSetting("TransparentTabBar", "false");

    public TransparentTabBarSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
