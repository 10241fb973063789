/*
 * Holds the shared StringSettingKey for the key "BannerTitleColor", created once when the class
 * initializes.
 */
package app.config;

public final class BannerTitleColorSetting extends StringSettingKey {
    public static final BannerTitleColorSetting instance = new BannerTitleColorSetting("BannerTitleColor");

    public BannerTitleColorSetting(String key) {
        super(key);
    }
}
