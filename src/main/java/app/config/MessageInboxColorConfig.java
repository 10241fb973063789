/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxColor" key, built with a null
 * default.
 */
package app.config;

public final class MessageInboxColorConfig extends StringPairConfigBase {
    public static final MessageInboxColorConfig INSTANCE = new MessageInboxColorConfig("MessageInboxColor", null);

    public MessageInboxColorConfig(String key, String defaultValue) { super(key, defaultValue); }
}
