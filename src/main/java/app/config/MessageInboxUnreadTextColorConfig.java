/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxUnreadTextColor" key, constructed
 * with a null default value.
 */
package app.config;

public final class MessageInboxUnreadTextColorConfig extends StringPairConfigBase {
    public static final MessageInboxUnreadTextColorConfig INSTANCE = new MessageInboxUnreadTextColorConfig("MessageInboxUnreadTextColor", null);

    public MessageInboxUnreadTextColorConfig(String key, String defaultValue) { super(key, defaultValue); }
}
