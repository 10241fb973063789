/*
 * Defines the shared NullableStringSettingKey for key "hideWeekendDropdown", with a lowercase
 * first letter and the string default "false".
 */
package app.config;

public final class HideWeekendDropdownSetting extends NullableStringSettingKey {
    public static final HideWeekendDropdownSetting instance = new HideWeekendDropdownSetting("hideWeekendDropdown", "false");

    public HideWeekendDropdownSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
