/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxIconColor" key, constructed with a
 * null default value.
 */
package app.config;

public final class MessageInboxIconColorConfig extends StringPairConfigBase {
    public static final MessageInboxIconColorConfig INSTANCE = new MessageInboxIconColorConfig("MessageInboxIconColor", null);

    public MessageInboxIconColorConfig(String key, String defaultValue) { super(key, defaultValue); }
}
