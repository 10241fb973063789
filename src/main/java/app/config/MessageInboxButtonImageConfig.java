/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxButtonImage" key, constructed with
 * a null default value.
 */
package app.config;

public final class MessageInboxButtonImageConfig extends StringPairConfigBase {
    public static final MessageInboxButtonImageConfig INSTANCE = new MessageInboxButtonImageConfig("MessageInboxButtonImage", null);

    public MessageInboxButtonImageConfig(String key, String defaultValue) { super(key, defaultValue); }
}
