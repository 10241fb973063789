/*
 * StringSettingKey for "BannerBackgroundRadius". INSTANCE is the shared object, and nothing here
 * parses or checks the radius text.
 */
package app.config;

/**
 * Banner background radius
 */
public final class BannerBackgroundRadiusSetting extends StringSettingKey {
    public static final BannerBackgroundRadiusSetting INSTANCE = new BannerBackgroundRadiusSetting("BannerBackgroundRadius");

    public BannerBackgroundRadiusSetting(String key) {
        super(key);
    }
}
