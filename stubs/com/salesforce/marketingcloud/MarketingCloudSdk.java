// Stand-in for the Salesforce Marketing Cloud SDK (not served by any registry): never configured here, so never ready.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

public abstract class MarketingCloudSdk {
    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    public static boolean isReady() {
        return false;
    }

    public abstract InboxMessageManager getInboxMessageManager();

    public abstract AnalyticsManager getAnalyticsManager();
}
