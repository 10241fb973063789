/*
 * ConfigEntryBase entry for the push app id key, "SFMobilePushAppID". INSTANCE is created with a
 * null fallback value.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * SF Mobile Push App Id.
 */
public final class SfMobilePushAppIdSetting extends ConfigEntryBase {
    public static final SfMobilePushAppIdSetting INSTANCE = new SfMobilePushAppIdSetting("SFMobilePushAppID", null);

    public SfMobilePushAppIdSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
