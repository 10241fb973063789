/*
 * Declares a StringPairConfigBase key for "ContentUpdateDebounceOnBackgroundForegroundMinutes",
 * and INSTANCE passes a null fallback value. Nothing in this class parses the value as a number of
 * minutes; the key only names the setting.
 */
package app.config;

/**
 * Debounce period in minutes for content updates on background/foreground transitions
 */
public final class ContentUpdateDebounceOnBackgroundForegroundMinutesSetting extends StringPairConfigBase {
    public static final ContentUpdateDebounceOnBackgroundForegroundMinutesSetting INSTANCE = new ContentUpdateDebounceOnBackgroundForegroundMinutesSetting("ContentUpdateDebounceOnBackgroundForegroundMinutes", null);

    public ContentUpdateDebounceOnBackgroundForegroundMinutesSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
