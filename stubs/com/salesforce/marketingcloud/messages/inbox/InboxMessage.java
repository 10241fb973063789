// Stand-in for the Salesforce Marketing Cloud SDK inbox message (not served by any registry).
package com.salesforce.marketingcloud.messages.inbox;

public interface InboxMessage {
    String getId();
}
