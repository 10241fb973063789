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

    /** Registers the SDK's default channel and answers its id. */
    public static String createDefaultNotificationChannel(Context context) {
        android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
        // No API level check here; the SDK creates the channel only on Android 8 and up, where
        // channels exist.
        manager.createNotificationChannel(new android.app.NotificationChannel(
                DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT));
        return DEFAULT_CHANNEL_ID;
    }

    private NotificationManager() {
    }
}
