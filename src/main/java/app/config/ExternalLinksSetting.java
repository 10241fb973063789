/*
 * ConfigKeyBase key for "ExternalLinks". INSTANCE is the shared object holding that key string.
 */
package app.config;

/**
 * External links
 */
public final class ExternalLinksSetting extends ConfigKeyBase {
    public static final ExternalLinksSetting INSTANCE = new ExternalLinksSetting("ExternalLinks");

    public ExternalLinksSetting(String key) {
        super(key);
    }
}
