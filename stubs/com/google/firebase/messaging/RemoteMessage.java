// Stand-in for Firebase Cloud Messaging's received message (Firebase is not served by any registry).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final long sentTime;

    public RemoteMessage(Map<String, String> data, long sentTime) {
        this.data = data;
        this.sentTime = sentTime;
    }

    public Map<String, String> getData() {
        // Can be null here; Firebase's getData never is.
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }
}
