package app.config;

/**
 * Key-only entry for "SearchBarColor", an app domain setting.
 */
public final class SearchBarColorKey extends ConfigKeyBase {
    public static final SearchBarColorKey INSTANCE = new SearchBarColorKey("SearchBarColor");

    public SearchBarColorKey(String key) { super(key); }
}
