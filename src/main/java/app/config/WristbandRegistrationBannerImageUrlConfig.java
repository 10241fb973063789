/*
 * Exposes one shared StringSettingKey for the key "wristbandRegistrationBannerImageURL", which
 * starts with a lowercase letter, unlike the class.
 */
package app.config;

public final class WristbandRegistrationBannerImageUrlConfig extends StringSettingKey {
    public static final WristbandRegistrationBannerImageUrlConfig INSTANCE = new WristbandRegistrationBannerImageUrlConfig("wristbandRegistrationBannerImageURL");

    public WristbandRegistrationBannerImageUrlConfig(String key) { super(key); }
}
