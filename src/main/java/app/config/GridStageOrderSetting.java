/*
 * Exposes a StringSettingKey instance for key "GridStageOrder", without any default value.
 */
package app.config;

public final class GridStageOrderSetting extends StringSettingKey {
    public static final GridStageOrderSetting instance = new GridStageOrderSetting("GridStageOrder");

    public GridStageOrderSetting(String key) {
        super(key);
    }
}
