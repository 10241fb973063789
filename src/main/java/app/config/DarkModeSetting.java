/*
 * Provides a shared NullableStringSettingKey for key "EnableDarkMode", passing null as its
 * default.
 */
package app.config;

public final class DarkModeSetting extends NullableStringSettingKey {
    public static final DarkModeSetting instance = new DarkModeSetting("EnableDarkMode", null);

    public DarkModeSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
