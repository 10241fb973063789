/*
 * StringSettingKey for "BannerHeight". Nothing in this class parses the value as a number.
 */
package app.config;

/**
 * Banner height
 */
public final class BannerHeightSetting extends StringSettingKey {
    public static final BannerHeightSetting INSTANCE = new BannerHeightSetting("BannerHeight");

    public BannerHeightSetting(String key) {
        super(key);
    }
}
