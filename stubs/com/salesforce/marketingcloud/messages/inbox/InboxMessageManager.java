// Stand-in for the Salesforce Marketing Cloud SDK inbox (not served by any registry).
package com.salesforce.marketingcloud.messages.inbox;

import java.util.List;

public interface InboxMessageManager {
    List<InboxMessage> getMessages();

    void setMessageRead(String id);

    void deleteMessage(String id);
}
