/*
 * Exposes one shared StringSettingKey instance for the "GridStageNameColor" key.
 */
package app.config;

public final class GridStageNameColorConfig extends StringSettingKey {
    public static final GridStageNameColorConfig INSTANCE = new GridStageNameColorConfig("GridStageNameColor");

    public GridStageNameColorConfig(String key) { super(key); }
}
