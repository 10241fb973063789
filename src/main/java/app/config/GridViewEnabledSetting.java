/*
 * Extends ConfigEntryBase from app.settings for the "GridViewEnabled" key. INSTANCE passes a null
 * fallback value, and nothing here turns the value into a boolean.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Indicates if the grid view is enabled.
 */
public final class GridViewEnabledSetting extends ConfigEntryBase {
    public static final GridViewEnabledSetting INSTANCE = new GridViewEnabledSetting("GridViewEnabled", null);

    public GridViewEnabledSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
