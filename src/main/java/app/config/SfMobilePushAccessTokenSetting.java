/*
 * ConfigEntryBase entry holding the push access token key, "SFMobilePushAccessToken". INSTANCE
 * passes a null fallback value to the base.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * SF Mobile Push Access token.
 */
public final class SfMobilePushAccessTokenSetting extends ConfigEntryBase {
    public static final SfMobilePushAccessTokenSetting INSTANCE = new SfMobilePushAccessTokenSetting("SFMobilePushAccessToken", null);

    public SfMobilePushAccessTokenSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
