/*
 * Creates the single shared default notification channel once, during static initialization, and
 * runs it through the base-class importance check.
 */
package app.notification;

public final class DefaultNotificationChannel extends NotificationChannelBase {
    public static final DefaultNotificationChannel INSTANCE;

    public DefaultNotificationChannel(String channelId, String name, int importance, String description) {
        super(channelId, name, importance, description);
    }

    static {
        // Importance 3 is in the base class's accepted set, so this static initialization passes
        // the check instead of failing class loading.
        INSTANCE = new DefaultNotificationChannel("AegNotificationChannelId", "Default Notification Channel", 3, "Northwind notification");
    }

}
