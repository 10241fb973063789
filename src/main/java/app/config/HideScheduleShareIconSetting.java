/*
 * StringSettingKey for "HideScheduleShareIcon". Its value is read as a string key, not a FlagRule
 * flag.
 */
package app.config;

/**
 * Hide Schedule share icon.
 */
public final class HideScheduleShareIconSetting extends StringSettingKey {
    public static final HideScheduleShareIconSetting INSTANCE = new HideScheduleShareIconSetting("HideScheduleShareIcon");

    public HideScheduleShareIconSetting(String key) {
        super(key);
    }
}
