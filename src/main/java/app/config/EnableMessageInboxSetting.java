/*
 * Supplies the shared NullableStringSettingKey for key "EnableMessageInbox", with null handed to
 * the superclass as its default.
 */
package app.config;

public final class EnableMessageInboxSetting extends NullableStringSettingKey {
    public static final EnableMessageInboxSetting instance = new EnableMessageInboxSetting("EnableMessageInbox", null);

    public EnableMessageInboxSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
