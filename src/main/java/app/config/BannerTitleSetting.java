/*
 * StringSettingKey for "BannerTitle", reachable through the shared INSTANCE object.
 */
package app.config;

public final class BannerTitleSetting extends StringSettingKey {
    public static final BannerTitleSetting INSTANCE = new BannerTitleSetting("BannerTitle");

    public BannerTitleSetting(String key) {
        super(key);
    }
}
