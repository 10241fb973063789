/*
 * Declares the "BannerDescription" StringSettingKey. INSTANCE gives a ready shared object, and the
 * constructor forwards the key.
 */
package app.config;

/**
 * Banner description
 */
public final class BannerDescriptionSetting extends StringSettingKey {
    public static final BannerDescriptionSetting INSTANCE = new BannerDescriptionSetting("BannerDescription");

    public BannerDescriptionSetting(String key) {
        super(key);
    }
}
