/*
 * ConfigKeyBase key whose key string, "favoriteIconImageURL", starts lower-case and ends in
 * upper-case URL.
 */
package app.config;

public final class FavoriteIconImageUrlSetting extends ConfigKeyBase {
    public static final FavoriteIconImageUrlSetting INSTANCE = new FavoriteIconImageUrlSetting("favoriteIconImageURL");

    public FavoriteIconImageUrlSetting(String key) {
        super(key);
    }
}
