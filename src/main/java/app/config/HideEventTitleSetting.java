/*
 * Wraps key "HideEventTitle" in a ConfigEntryBase with a null string default, the same key that
 * HideEventTitleFlag holds as a boolean.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class HideEventTitleSetting extends ConfigEntryBase {
    public static final HideEventTitleSetting instance = new HideEventTitleSetting("HideEventTitle", null);

    public HideEventTitleSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
