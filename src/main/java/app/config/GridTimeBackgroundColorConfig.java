/*
 * Exposes one shared StringSettingKey instance, INSTANCE, for the "GridTimeBackgroundColor" key.
 */
package app.config;

public final class GridTimeBackgroundColorConfig extends StringSettingKey {
    public static final GridTimeBackgroundColorConfig INSTANCE = new GridTimeBackgroundColorConfig("GridTimeBackgroundColor");

    public GridTimeBackgroundColorConfig(String key) { super(key); }
}
