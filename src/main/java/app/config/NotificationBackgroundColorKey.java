/*
 * A config pair entry whose shared INSTANCE is built with a null fallback; other instances can
 * take any key and fallback.
 */
package app.config;

/**
 * Background colour of the live activity notification, as an int colour value
 */
public final class NotificationBackgroundColorKey extends StringPairConfigBase {
    public static final NotificationBackgroundColorKey INSTANCE = new NotificationBackgroundColorKey("NotificationBackgroundColor", null);

    public NotificationBackgroundColorKey(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
