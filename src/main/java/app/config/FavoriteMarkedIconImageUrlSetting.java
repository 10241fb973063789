/*
 * ConfigKeyBase key for "favoriteMarkedIconImageURL", written in the same casing as the favorite
 * icon key. INSTANCE is shared.
 */
package app.config;

public final class FavoriteMarkedIconImageUrlSetting extends ConfigKeyBase {
    public static final FavoriteMarkedIconImageUrlSetting INSTANCE = new FavoriteMarkedIconImageUrlSetting("favoriteMarkedIconImageURL");

    public FavoriteMarkedIconImageUrlSetting(String key) {
        super(key);
    }
}
