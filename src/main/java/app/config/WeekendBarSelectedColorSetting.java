/*
 * StringSettingKey for "WeekendBarSelectedColor". INSTANCE is the shared object, and the
 * constructor only forwards the key.
 */
package app.config;

/**
 * Weekend bar selected background
 */
public final class WeekendBarSelectedColorSetting extends StringSettingKey {
    public static final WeekendBarSelectedColorSetting INSTANCE = new WeekendBarSelectedColorSetting("WeekendBarSelectedColor");

    public WeekendBarSelectedColorSetting(String key) {
        super(key);
    }
}
