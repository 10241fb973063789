/*
 * Exposes one shared ConfigKeyBase instance, INSTANCE, for the "SearchBarBackgroundRadius" key.
 */
package app.config;

public final class SearchBarBackgroundRadiusConfig extends ConfigKeyBase {
    public static final SearchBarBackgroundRadiusConfig INSTANCE = new SearchBarBackgroundRadiusConfig("SearchBarBackgroundRadius");

    public SearchBarBackgroundRadiusConfig(String key) { super(key); }
}
