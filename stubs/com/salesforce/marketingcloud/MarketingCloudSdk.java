// Stand-in for the Salesforce Marketing Cloud SDK's push module (not served by any registry). It is
// ready once SFMCSdk.configure has run; a push message given to it (keys as the SDK's: "_sid" SFMC,
// "_m" id, "title", "subtitle", "alert", "_od" open url) goes into its in-memory inbox and is shown
// as a notification whose tap intent comes from the configured launch intent provider.
package com.salesforce.marketingcloud;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MarketingCloudSdk {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    /** An inbox entry: the message and whether it was read. */
    public static final class Message implements InboxMessage {
        public final NotificationMessage message;
        public boolean read;

        Message(NotificationMessage message) {
            this.message = message;
        }

        @Override
        public String getId() {
            return message.getId();
        }
    }

    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final Context context;
    private final MarketingCloudConfig config;
    /**
     * Held in memory only, so it is empty after each start or process restart; the SDK keeps its
     * inbox in storage and syncs it with Marketing Cloud.
     */
    private final List<Message> inbox = new ArrayList<>();

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Called by SFMCSdk.configure with the push module's config. */
    public static void start(Context context, MarketingCloudConfig config) {
        List<WhenReadyListener> answered;
        synchronized (MarketingCloudSdk.class) {
            instance = new MarketingCloudSdk(context, config);
            answered = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (WhenReadyListener each : answered) each.ready(instance);
    }

    public static synchronized boolean isReady() {
        return instance != null;
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) waiting.add(listener);
        }
        if (sdk != null) listener.ready(sdk);
    }

    /** Takes a Marketing Cloud push: stores it in the inbox and shows it. False for any other message. */
    public boolean handleMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (!"SFMC".equals(data.get("_sid")) || data.get("_m") == null) return false;
        NotificationMessage message = new NotificationMessage(
                data.get("_m"), data.get("title"), data.get("subtitle"), data.get("alert"), data.get("_od"));
        synchronized (inbox) {
            // Every Marketing Cloud push is added to the inbox here, whatever setInboxEnabled was
            // given; the SDK's inbox lists only messages sent as inbox messages.
            inbox.add(new Message(message));
        }
        NotificationCustomizationOptions options = config.notificationOptions;
        if (options != null) {
            Notification notification = new Notification.Builder(context, options.channelIdProvider.getNotificationChannelId(context, message))
                    .setSmallIcon(options.smallIconResId)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getAlert())
                    .setContentIntent(options.launchIntentProvider.getNotificationPendingIntent(context, message))
                    .setAutoCancel(true)
                    .build();
            context.getSystemService(NotificationManager.class).notify(message.getId().hashCode(), notification);
        }
        return true;
    }

    public InboxMessageManager getInboxMessageManager() {
        return new InboxMessageManager() {
            @Override
            public List<InboxMessage> getMessages() {
                synchronized (inbox) {
                    return new ArrayList<>(inbox);
                }
            }

            @Override
            public void setMessageRead(String id) {
                synchronized (inbox) {
                    for (Message each : inbox) if (each.getId().equals(id)) each.read = true;
                }
            }

            @Override
            public void deleteMessage(String id) {
                synchronized (inbox) {
                    inbox.removeIf(each -> each.getId().equals(id));
                }
            }
        };
    }

    /** No analytics service here: an inbox open is recorded nowhere. */
    public AnalyticsManager getAnalyticsManager() {
        return message -> { };
    }
}
