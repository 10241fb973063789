/*
 * Supplies the shared StringSettingKey for key "GridTimeLineColor", created when the class loads.
 */
package app.config;

public final class GridTimeLineColorSetting extends StringSettingKey {
    public static final GridTimeLineColorSetting instance = new GridTimeLineColorSetting("GridTimeLineColor");

    public GridTimeLineColorSetting(String key) {
        super(key);
    }
}
