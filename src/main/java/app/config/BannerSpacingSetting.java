/*
 * Provides one shared StringSettingKey instance, bound to the key "BannerSpacing", through the
 * static instance field.
 */
package app.config;

public final class BannerSpacingSetting extends StringSettingKey {
    public static final BannerSpacingSetting instance = new BannerSpacingSetting("BannerSpacing");

    public BannerSpacingSetting(String key) {
        super(key);
    }
}
