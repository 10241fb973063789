/*
 * Exposes one shared ConfigKeyBase instance for the "MenuType" key.
 */
package app.config;

public final class MenuTypeConfig extends ConfigKeyBase {
    public static final MenuTypeConfig INSTANCE = new MenuTypeConfig("MenuType");

    public MenuTypeConfig(String key) { super(key); }
}
