/*
 * Creates the shared NullableStringSettingKey for key "DisableEnteringOfflineModeAlert"; the class
 * name is shorter than the key, and the default is the string "false".
 */
package app.config;

public final class DisableOfflineModeAlertSetting extends NullableStringSettingKey {
    public static final DisableOfflineModeAlertSetting instance = new DisableOfflineModeAlertSetting("DisableEnteringOfflineModeAlert", "false");

    public DisableOfflineModeAlertSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
