// Stand-in for the Salesforce Marketing Cloud SDK analytics (not served by any registry).
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

public interface AnalyticsManager {
    void trackInboxOpenEvent(InboxMessage message);
}
