/*
 * Supplies a shared StringSettingKey for the key "bannerTitleLocation", written with a lowercase
 * first letter.
 */
package app.config;

public final class BannerTitleLocationSetting extends StringSettingKey {
    public static final BannerTitleLocationSetting instance = new BannerTitleLocationSetting("bannerTitleLocation");

    public BannerTitleLocationSetting(String key) {
        super(key);
    }
}
