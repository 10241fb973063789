/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxBadgeColor" key, constructed with a
 * null default value.
 */
package app.config;

public final class MessageInboxBadgeColorConfig extends StringPairConfigBase {
    public static final MessageInboxBadgeColorConfig INSTANCE = new MessageInboxBadgeColorConfig("MessageInboxBadgeColor", null);

    public MessageInboxBadgeColorConfig(String key, String defaultValue) { super(key, defaultValue); }
}
