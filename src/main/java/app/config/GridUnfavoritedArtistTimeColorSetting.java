/*
 * Declares the shared StringSettingKey for key "GridUnfavoritedArtistTimeColor"; it is the
 * counterpart of the favorited-time key in GridFavoritedArtistTimeColorSetting.
 */
package app.config;

public final class GridUnfavoritedArtistTimeColorSetting extends StringSettingKey {
    public static final GridUnfavoritedArtistTimeColorSetting instance = new GridUnfavoritedArtistTimeColorSetting("GridUnfavoritedArtistTimeColor");

    public GridUnfavoritedArtistTimeColorSetting(String key) {
        super(key);
    }
}
