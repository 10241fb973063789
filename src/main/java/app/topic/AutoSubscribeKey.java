/*
 * Declares one shared ConfigKeyBase key named "AutoSubscribe"; the public constructor also accepts
 * other names.
 */
package app.topic;

import app.config.ConfigKeyBase;

public final class AutoSubscribeKey extends ConfigKeyBase {
    public static final AutoSubscribeKey AUTO_SUBSCRIBE = new AutoSubscribeKey("AutoSubscribe");

    public AutoSubscribeKey(String str) {
        super(str);
    }
}
