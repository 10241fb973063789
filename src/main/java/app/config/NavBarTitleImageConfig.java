/*
 * Exposes one shared StringPairConfigBase for the "NavBarTitleImage" key, built with a null
 * default.
 */
package app.config;

public final class NavBarTitleImageConfig extends StringPairConfigBase {
    public static final NavBarTitleImageConfig INSTANCE = new NavBarTitleImageConfig("NavBarTitleImage", null);

    public NavBarTitleImageConfig(String key, String defaultValue) { super(key, defaultValue); }
}
