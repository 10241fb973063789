/*
 * Supplies the shared StringSettingKey bound to key "GridArtistCellHeight"; only the key is
 * passed, no default.
 */
package app.config;

public final class GridArtistCellHeightSetting extends StringSettingKey {
    public static final GridArtistCellHeightSetting instance = new GridArtistCellHeightSetting("GridArtistCellHeight");

    public GridArtistCellHeightSetting(String key) {
        super(key);
    }
}
