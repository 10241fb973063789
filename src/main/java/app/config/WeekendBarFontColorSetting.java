/*
 * StringSettingKey for "WeekendBarFontColor", the unselected text color. INSTANCE is the shared
 * key object.
 */
package app.config;

/**
 * Weekend bar text color
 */
public final class WeekendBarFontColorSetting extends StringSettingKey {
    public static final WeekendBarFontColorSetting INSTANCE = new WeekendBarFontColorSetting("WeekendBarFontColor");

    public WeekendBarFontColorSetting(String key) {
        super(key);
    }
}
