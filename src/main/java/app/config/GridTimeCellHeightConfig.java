/*
 * Exposes one shared StringSettingKey instance for the "GridTimeCellHeight" key.
 */
package app.config;

public final class GridTimeCellHeightConfig extends StringSettingKey {
    public static final GridTimeCellHeightConfig INSTANCE = new GridTimeCellHeightConfig("GridTimeCellHeight");

    public GridTimeCellHeightConfig(String key) { super(key); }
}
