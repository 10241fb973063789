/*
 * ConfigEntryBase entry for "HideEventLocations". INSTANCE passes a null fallback value, and the
 * constructor forwards both arguments unchanged.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Hide event locations.
 */
public final class HideEventLocationsSetting extends ConfigEntryBase {
    public static final HideEventLocationsSetting INSTANCE = new HideEventLocationsSetting("HideEventLocations", null);

    public HideEventLocationsSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
