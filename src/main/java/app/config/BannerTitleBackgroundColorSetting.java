/*
 * Exposes a single shared StringSettingKey whose key string is "BannerTitleBackgroundColor";
 * callers reach it through the static instance.
 */
package app.config;

public final class BannerTitleBackgroundColorSetting extends StringSettingKey {
    public static final BannerTitleBackgroundColorSetting instance = new BannerTitleBackgroundColorSetting("BannerTitleBackgroundColor");

    public BannerTitleBackgroundColorSetting(String key) {
        super(key);
    }
}
