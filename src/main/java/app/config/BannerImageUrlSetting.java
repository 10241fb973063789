/*
 * Declares the "BannerImageUrl" StringSettingKey and its shared INSTANCE. No URL check happens in
 * this class.
 */
package app.config;

/**
 * Banner image url
 */
public final class BannerImageUrlSetting extends StringSettingKey {
    public static final BannerImageUrlSetting INSTANCE = new BannerImageUrlSetting("BannerImageUrl");

    public BannerImageUrlSetting(String key) {
        super(key);
    }
}
