/*
 * Defines the "BannerBackgroundColor" StringSettingKey. INSTANCE is the shared object, and the
 * constructor only forwards the key upward.
 */
package app.config;

/**
 * Banner background color
 */
public final class BannerBackgroundColorSetting extends StringSettingKey {
    public static final BannerBackgroundColorSetting INSTANCE = new BannerBackgroundColorSetting("BannerBackgroundColor");

    public BannerBackgroundColorSetting(String key) {
        super(key);
    }
}
