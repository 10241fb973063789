/*
 * Holds a shared NullableStringSettingKey for key "FeedbackFormLink", built with a null default
 * value.
 */
package app.config;

public final class FeedbackFormLinkSetting extends NullableStringSettingKey {
    public static final FeedbackFormLinkSetting instance = new FeedbackFormLinkSetting("FeedbackFormLink", null);

    public FeedbackFormLinkSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
