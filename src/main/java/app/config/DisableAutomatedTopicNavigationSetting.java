/*
 * Declares a StringPairConfigBase key for "DisableAutomatedTopicNavigation". The shared INSTANCE
 * uses a null fallback value, and no flag parsing happens in this class.
 */
package app.config;

/**
 * Disable automated topic navigation.
 */
public final class DisableAutomatedTopicNavigationSetting extends StringPairConfigBase {
    public static final DisableAutomatedTopicNavigationSetting INSTANCE = new DisableAutomatedTopicNavigationSetting("DisableAutomatedTopicNavigation", null);

    public DisableAutomatedTopicNavigationSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
