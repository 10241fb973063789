/*
 * StringSettingKey for "WeekendBarBorderColor". INSTANCE is the shared object holding that key
 * string.
 */
package app.config;

/**
 * Weekend bar border
 */
public final class WeekendBarBorderColorSetting extends StringSettingKey {
    public static final WeekendBarBorderColorSetting INSTANCE = new WeekendBarBorderColorSetting("WeekendBarBorderColor");

    public WeekendBarBorderColorSetting(String key) {
        super(key);
    }
}
