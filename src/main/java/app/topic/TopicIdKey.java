/*
 * Declares one shared config key, TOPIC_ID, named "TopicId".
 */
package app.topic;

import app.config.ConfigKeyBase;

public final class TopicIdKey extends ConfigKeyBase {
    public static final TopicIdKey TOPIC_ID = new TopicIdKey("TopicId");

    public TopicIdKey(String str) {
        super(str);
    }
}
