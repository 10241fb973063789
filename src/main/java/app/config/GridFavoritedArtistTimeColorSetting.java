/*
 * Gives a shared StringSettingKey for key "GridFavoritedArtistTimeColor"; it is separate from the
 * "GridUnfavoritedArtistTimeColor" key.
 */
package app.config;

public final class GridFavoritedArtistTimeColorSetting extends StringSettingKey {
    public static final GridFavoritedArtistTimeColorSetting instance = new GridFavoritedArtistTimeColorSetting("GridFavoritedArtistTimeColor");

    public GridFavoritedArtistTimeColorSetting(String key) {
        super(key);
    }
}
