/*
 * Exposes one shared StringSettingKey for the key "wristbandRegistrationBannerActionURL", which
 * starts with a lowercase letter, unlike the class.
 */
package app.config;

public final class WristbandRegistrationBannerActionUrlConfig extends StringSettingKey {
    public static final WristbandRegistrationBannerActionUrlConfig INSTANCE = new WristbandRegistrationBannerActionUrlConfig("wristbandRegistrationBannerActionURL");

    public WristbandRegistrationBannerActionUrlConfig(String key) { super(key); }
}
