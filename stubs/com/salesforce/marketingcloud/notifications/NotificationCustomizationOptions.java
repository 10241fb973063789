// Stand-in for the Salesforce Marketing Cloud SDK notification options (not served by any registry).
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {
    private NotificationCustomizationOptions() {
    }

    public static NotificationCustomizationOptions create(int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        return new NotificationCustomizationOptions();
    }
}
