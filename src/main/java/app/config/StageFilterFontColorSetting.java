/*
 * StringSettingKey for "StageFilterFontColor". INSTANCE is the shared object, and the constructor
 * only forwards the key.
 */
package app.config;

/**
 * Stage filter font color
 */
public final class StageFilterFontColorSetting extends StringSettingKey {
    public static final StageFilterFontColorSetting INSTANCE = new StageFilterFontColorSetting("StageFilterFontColor");

    public StageFilterFontColorSetting(String key) {
        super(key);
    }
}
