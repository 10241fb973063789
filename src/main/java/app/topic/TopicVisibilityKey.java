/*
 * Declares one shared ConfigKeyBase key, TOPIC_VISIBILITY, whose name is the string
 * "TopicVisibility".
 */
package app.topic;

import app.config.ConfigKeyBase;

public final class TopicVisibilityKey extends ConfigKeyBase {
    public static final TopicVisibilityKey TOPIC_VISIBILITY = new TopicVisibilityKey("TopicVisibility");

    public TopicVisibilityKey(String str) {
        super(str);
    }
}
