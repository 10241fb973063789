/*
 * Holds the "BannerCtaText" key as a StringSettingKey, exposed through the shared INSTANCE object.
 */
package app.config;

/**
 * Banner CTA text
 */

public final class BannerCtaTextSetting extends StringSettingKey {
    public static final BannerCtaTextSetting INSTANCE = new BannerCtaTextSetting("BannerCtaText");

    public BannerCtaTextSetting(String key) {
        super(key);
    }
}
