/*
 * ConfigKeyBase key for "ExternalUrl", exposed through the shared INSTANCE object.
 */
package app.config;

/**
 * External url
 */
public final class ExternalUrlSetting extends ConfigKeyBase {
    public static final ExternalUrlSetting INSTANCE = new ExternalUrlSetting("ExternalUrl");

    public ExternalUrlSetting(String key) {
        super(key);
    }
}
