/*
 * StringSettingKey for "WeekendBarBackgroundColor". INSTANCE is the shared object, and the
 * constructor only forwards the key.
 */
package app.config;

/**
 * Weekend bar background
 */
public final class WeekendBarBackgroundColorSetting extends StringSettingKey {
    public static final WeekendBarBackgroundColorSetting INSTANCE = new WeekendBarBackgroundColorSetting("WeekendBarBackgroundColor");

    public WeekendBarBackgroundColorSetting(String key) {
        super(key);
    }
}
