/*
 * ConfigEntryBase entry for "HideEventDate". INSTANCE's fallback is the string "false", not a
 * boolean or null.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Hide event date
 */
public final class HideEventDateSetting extends ConfigEntryBase {
    public static final HideEventDateSetting INSTANCE = new HideEventDateSetting("HideEventDate", "false");

    public HideEventDateSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
