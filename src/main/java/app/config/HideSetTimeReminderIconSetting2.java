/*
 * Supplies a NullableStringSettingKey for key "HideSetTimeReminderIcon" whose default is the
 * string "true", so the icon is hidden unless configured otherwise.
 */
package app.config;

public final class HideSetTimeReminderIconSetting2 extends NullableStringSettingKey {
    public static final HideSetTimeReminderIconSetting2 instance = new HideSetTimeReminderIconSetting2("HideSetTimeReminderIcon", "true");

    public HideSetTimeReminderIconSetting2(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
