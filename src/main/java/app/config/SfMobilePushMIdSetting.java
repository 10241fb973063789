/*
 * ConfigEntryBase entry for the "SFMobilePushMId" key. INSTANCE is shared and built with a null
 * fallback value.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * SF Mobile Push MId.
 */
public final class SfMobilePushMIdSetting extends ConfigEntryBase {
    public static final SfMobilePushMIdSetting INSTANCE = new SfMobilePushMIdSetting("SFMobilePushMId", null);

    public SfMobilePushMIdSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
