/*
 * Defines the "BannerGradientStartColor" StringSettingKey. INSTANCE holds the shared object, and
 * the constructor only hands the key to StringSettingKey.
 */
package app.config;

/**
 * Banner gradient start color
 */
public final class BannerGradientStartColorSetting extends StringSettingKey {
    public static final BannerGradientStartColorSetting INSTANCE = new BannerGradientStartColorSetting("BannerGradientStartColor");

    public BannerGradientStartColorSetting(String key) {
        super(key);
    }
}
