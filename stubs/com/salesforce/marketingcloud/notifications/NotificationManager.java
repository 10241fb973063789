// Stand-in for the Salesforce Marketing Cloud SDK notification manager's callbacks (not served by any registry).
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

public final class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    /** The SDK's default channel id; no SDK here registers the channel. */
    public static String createDefaultNotificationChannel(Context context) {
        return DEFAULT_CHANNEL_ID;
    }

    private NotificationManager() {
    }
}
