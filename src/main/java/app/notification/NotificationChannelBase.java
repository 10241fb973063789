/*
 * Holds a notification channel's id, name, description and importance, and rejects an importance
 * outside a fixed set of six values by throwing from the constructor, so a failed check never
 * hands back an instance.
 */
package app.notification;

import kotlin.collections.ArraysKt;

public abstract class NotificationChannelBase {
    public final String channelId;
    public final String description;
    public final String name;
    public final int importance;

    public NotificationChannelBase(String channelId, String name, int importance, String description) {
        this.channelId = channelId;
        this.name = name;
        this.description = description;
        this.importance = importance;
        // Importance is boxed for the contains test; for example, 5 is not found and throws, while
        // -1000 is accepted.
        Integer[] valid = new Integer[] {-1000, 0, 1, 2, 3, 4};
        if (!ArraysKt.contains(valid, importance)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
