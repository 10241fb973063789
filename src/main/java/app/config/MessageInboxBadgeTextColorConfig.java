/*
 * Exposes one shared StringPairConfigBase for the "MessageInboxBadgeTextColor" key, constructed
 * with a null default value.
 */
package app.config;

public final class MessageInboxBadgeTextColorConfig extends StringPairConfigBase {
    public static final MessageInboxBadgeTextColorConfig INSTANCE = new MessageInboxBadgeTextColorConfig("MessageInboxBadgeTextColor", null);

    public MessageInboxBadgeTextColorConfig(String key, String defaultValue) { super(key, defaultValue); }
}
