/*
 * ConfigEntryBase entry for "HideEventTimes". INSTANCE uses the string "false" as its fallback,
 * the same as HideEventDateSetting.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Hide event time
 */
public final class HideEventTimesSetting extends ConfigEntryBase {
    public static final HideEventTimesSetting INSTANCE = new HideEventTimesSetting("HideEventTimes", "false");

    public HideEventTimesSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
