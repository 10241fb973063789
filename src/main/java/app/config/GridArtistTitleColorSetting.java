/*
 * Creates the shared StringSettingKey for key "GridArtistTitleColor", built once in the static
 * initializer.
 */
package app.config;

public final class GridArtistTitleColorSetting extends StringSettingKey {
    public static final GridArtistTitleColorSetting instance = new GridArtistTitleColorSetting("GridArtistTitleColor");

    public GridArtistTitleColorSetting(String key) {
        super(key);
    }
}
