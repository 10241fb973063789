/*
 * Declares a StringSettingKey subclass whose static instance carries the key
 * "BannerTitleBackgroundHeight"; the public constructor can still build others.
 */
package app.config;

public final class BannerTitleBackgroundHeightSetting extends StringSettingKey {
    public static final BannerTitleBackgroundHeightSetting instance = new BannerTitleBackgroundHeightSetting("BannerTitleBackgroundHeight");

    public BannerTitleBackgroundHeightSetting(String key) {
        super(key);
    }
}
