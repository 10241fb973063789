/*
 * Provides the shared StringSettingKey for key "GridHeaderTimeColor", passing only the key to the
 * superclass.
 */
package app.config;

public final class GridHeaderTimeColorSetting extends StringSettingKey {
    public static final GridHeaderTimeColorSetting instance = new GridHeaderTimeColorSetting("GridHeaderTimeColor");

    public GridHeaderTimeColorSetting(String key) {
        super(key);
    }
}
