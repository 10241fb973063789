/*
 * Declares a ConfigKeyBase key for "ExternalRedirectionLogic". INSTANCE is shared, and the
 * constructor only forwards the key to the base.
 */
package app.config;

/**
 * External redirection logic
 */
public final class ExternalRedirectionLogicSetting extends ConfigKeyBase {
    public static final ExternalRedirectionLogicSetting INSTANCE = new ExternalRedirectionLogicSetting("ExternalRedirectionLogic");

    public ExternalRedirectionLogicSetting(String key) {
        super(key);
    }
}
