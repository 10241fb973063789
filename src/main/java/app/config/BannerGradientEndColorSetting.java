/*
 * Defines the "BannerGradientEndColor" StringSettingKey. INSTANCE holds the shared object, and the
 * constructor only hands the key to StringSettingKey.
 */
package app.config;

/**
 * Banner gradient end color
 */
public final class BannerGradientEndColorSetting extends StringSettingKey {
    public static final BannerGradientEndColorSetting INSTANCE = new BannerGradientEndColorSetting("BannerGradientEndColor");

    public BannerGradientEndColorSetting(String key) {
        super(key);
    }
}
