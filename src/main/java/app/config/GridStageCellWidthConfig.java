/*
 * Exposes one shared StringSettingKey instance for the "GridStageCellWidth" key.
 */
package app.config;

public final class GridStageCellWidthConfig extends StringSettingKey {
    public static final GridStageCellWidthConfig INSTANCE = new GridStageCellWidthConfig("GridStageCellWidth");

    public GridStageCellWidthConfig(String key) { super(key); }
}
