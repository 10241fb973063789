/*
 * StringSettingKey for "WeekendBarFontSelectedColor", paired by role with
 * WeekendBarFontColorSetting. INSTANCE is the shared key object.
 */
package app.config;

/**
 * Weekend bar selected text color
 */
public final class WeekendBarFontSelectedColorSetting extends StringSettingKey {
    public static final WeekendBarFontSelectedColorSetting INSTANCE = new WeekendBarFontSelectedColorSetting("WeekendBarFontSelectedColor");

    public WeekendBarFontSelectedColorSetting(String key) {
        super(key);
    }
}
