/*
 * StringSettingKey bound to "BannerFallbackImage" through INSTANCE. The public constructor also
 * allows other keys of this class.
 */
package app.config;

/**
 * Banner fallback image
 */
public final class BannerFallbackImageSetting extends StringSettingKey {
    public static final BannerFallbackImageSetting INSTANCE = new BannerFallbackImageSetting("BannerFallbackImage");

    public BannerFallbackImageSetting(String key) {
        super(key);
    }
}
