/*
 * ConfigEntryBase entry for the push app endpoint key, "SFMobilePushAppEndpoint". INSTANCE passes
 * a null fallback, and the constructor adds no logic.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * SF Mobile Push App endpoint url.
 */
public final class SfMobilePushAppEndpointSetting extends ConfigEntryBase {
    public static final SfMobilePushAppEndpointSetting INSTANCE = new SfMobilePushAppEndpointSetting("SFMobilePushAppEndpoint", null);

    public SfMobilePushAppEndpointSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
