/*
 * Exposes the shared NullableStringSettingKey for key "Fonts", constructed with a null default.
 */
package app.config;

public final class FontsSetting extends NullableStringSettingKey {
    public static final FontsSetting instance = new FontsSetting("Fonts", null);

    public FontsSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
