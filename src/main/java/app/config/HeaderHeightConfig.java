/*
 * Exposes one shared StringSettingKey instance for the "HeaderHeight" key.
 */
package app.config;

public final class HeaderHeightConfig extends StringSettingKey {
    public static final HeaderHeightConfig INSTANCE = new HeaderHeightConfig("HeaderHeight");

    public HeaderHeightConfig(String key) { super(key); }
}
