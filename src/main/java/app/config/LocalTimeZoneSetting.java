/*
 * Exposes the shared NullableStringSettingKey for key "LocalTimeZone", passing null as its default
 * value.
 */
package app.config;

public final class LocalTimeZoneSetting extends NullableStringSettingKey {
    public static final LocalTimeZoneSetting instance = new LocalTimeZoneSetting("LocalTimeZone", null);

    public LocalTimeZoneSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
