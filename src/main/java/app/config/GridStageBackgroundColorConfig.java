/*
 * Exposes one shared StringSettingKey instance, INSTANCE, keyed by the string
 * "GridStageBackgroundColor".
 */
package app.config;

public final class GridStageBackgroundColorConfig extends StringSettingKey {
    public static final GridStageBackgroundColorConfig INSTANCE = new GridStageBackgroundColorConfig("GridStageBackgroundColor");

    public GridStageBackgroundColorConfig(String key) { super(key); }
}
