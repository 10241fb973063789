/*
 * StringSettingKey with key "BannerCtaUrl". Callers can use the shared INSTANCE object.
 */
package app.config;

/**
 * CTA url
 */
public final class BannerCtaUrlSetting extends StringSettingKey {
    public static final BannerCtaUrlSetting INSTANCE = new BannerCtaUrlSetting("BannerCtaUrl");

    public BannerCtaUrlSetting(String key) {
        super(key);
    }
}
