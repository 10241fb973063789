/*
 * ConfigEntryBase entry whose key string, "sfmobilepushenable", is all lower-case, unlike the
 * other push keys. INSTANCE passes a null fallback.
 */
package app.config;

import app.settings.ConfigEntryBase;

/**
 * Determines whether push notifications should be enabled.
 */
public final class SfMobilePushEnableSetting extends ConfigEntryBase {
    public static final SfMobilePushEnableSetting INSTANCE = new SfMobilePushEnableSetting("sfmobilepushenable", null);

    public SfMobilePushEnableSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
