/*
 * StringSettingKey for "WeekendBarPillsBackgroundColor". INSTANCE is the shared object, and the
 * constructor only passes the key to StringSettingKey.
 */
package app.config;

/**
 * Weekend bar pills background key
 */
public final class WeekendBarPillsBackgroundColorSetting extends StringSettingKey {
    public static final WeekendBarPillsBackgroundColorSetting INSTANCE = new WeekendBarPillsBackgroundColorSetting("WeekendBarPillsBackgroundColor");

    public WeekendBarPillsBackgroundColorSetting(String key) {
        super(key);
    }
}
