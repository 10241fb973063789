/*
 * Exposes one shared StringSettingKey instance for the "TopicsIdsSwitch" key.
 */
package app.config;

public final class TopicsIdsSwitchConfig extends StringSettingKey {
    public static final TopicsIdsSwitchConfig INSTANCE = new TopicsIdsSwitchConfig("TopicsIdsSwitch");

    public TopicsIdsSwitchConfig(String key) { super(key); }
}
