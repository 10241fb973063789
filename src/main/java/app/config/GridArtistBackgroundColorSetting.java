/*
 * Defines the "GridArtistBackgroundColor" StringSettingKey. INSTANCE is the shared object, and the
 * constructor only forwards the key.
 */
package app.config;

/**
 * Grid artist background color
 */
public final class GridArtistBackgroundColorSetting extends StringSettingKey {
    public static final GridArtistBackgroundColorSetting INSTANCE = new GridArtistBackgroundColorSetting("GridArtistBackgroundColor");

    public GridArtistBackgroundColorSetting(String key) {
        super(key);
    }
}
