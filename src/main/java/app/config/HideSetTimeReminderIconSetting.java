/*
 * StringSettingKey for "HideSetTimeReminderIcon". INSTANCE is shared, and no boolean conversion
 * happens in this class.
 */
package app.config;

/**
 * Hide "Set Time" Reminder icon
 */
public final class HideSetTimeReminderIconSetting extends StringSettingKey {
    public static final HideSetTimeReminderIconSetting INSTANCE = new HideSetTimeReminderIconSetting("HideSetTimeReminderIcon");

    public HideSetTimeReminderIconSetting(String key) {
        super(key);
    }
}
