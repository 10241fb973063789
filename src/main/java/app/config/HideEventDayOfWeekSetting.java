/*
 * ConfigEntryBase entry for "HideEventDayOfWeek". INSTANCE passes a null fallback value, unlike
 * the "false" string used by HideEventDateSetting.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Hide day of the week.
 */
public final class HideEventDayOfWeekSetting extends ConfigEntryBase {
    public static final HideEventDayOfWeekSetting INSTANCE = new HideEventDayOfWeekSetting("HideEventDayOfWeek", null);

    public HideEventDayOfWeekSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
