/*
 * ConfigEntryBase entry for the push sender id key, "SFMobilePushSenderId". INSTANCE passes a null
 * fallback, and the constructor forwards both arguments.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * SF mobile push Sender Id.
 */
public final class SfMobilePushSenderIdSetting extends ConfigEntryBase {
    public static final SfMobilePushSenderIdSetting INSTANCE = new SfMobilePushSenderIdSetting("SFMobilePushSenderId", null);

    public SfMobilePushSenderIdSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
