/*
 * Declares the shared StringSettingKey for key "GridArtistFavoriteButtonColor"; like other
 * StringSettingKey subclasses, it passes no default value.
 */
package app.config;

public final class GridArtistFavoriteButtonColorSetting extends StringSettingKey {
    public static final GridArtistFavoriteButtonColorSetting instance = new GridArtistFavoriteButtonColorSetting("GridArtistFavoriteButtonColor");

    public GridArtistFavoriteButtonColorSetting(String key) {
        super(key);
    }
}
