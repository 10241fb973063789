/*
 * A config pair entry; INSTANCE is the shared one, and its fallback is null.
 */
package app.config;

/**
 * Entry for "SearchBarColor" with a null default.
 */
public final class SearchBarColorKey extends StringPairConfigBase {
    public static final SearchBarColorKey INSTANCE = new SearchBarColorKey("SearchBarColor", null);

    public SearchBarColorKey(String key, String defaultValue) { super(key, defaultValue); }
}
