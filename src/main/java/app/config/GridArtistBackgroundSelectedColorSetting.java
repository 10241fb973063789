/*
 * StringSettingKey for "GridArtistBackgroundSelectedColor", the selected-state counterpart of the
 * grid artist background key. INSTANCE is the shared object.
 */
package app.config;

/**
 * Grid artist background color when selected
 */
public final class GridArtistBackgroundSelectedColorSetting extends StringSettingKey {
    public static final GridArtistBackgroundSelectedColorSetting INSTANCE = new GridArtistBackgroundSelectedColorSetting("GridArtistBackgroundSelectedColor");

    public GridArtistBackgroundSelectedColorSetting(String key) {
        super(key);
    }
}
