/*
 * StringSettingKey for the landing logo URL. INSTANCE holds the shared key object.
 */
package app.config;

/**
 * Landing logo url.
 */
public final class LandingLogoUrlSetting extends StringSettingKey {
    public static final LandingLogoUrlSetting INSTANCE = new LandingLogoUrlSetting("AxsLandingLogoUrl");

    public LandingLogoUrlSetting(String key) {
        super(key);
    }
}
