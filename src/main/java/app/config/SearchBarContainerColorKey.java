/*
 * Same shape as SearchBarColorKey: a public constructor and a shared INSTANCE for the container
 * colour key, with no default.
 */
package app.config;

/**
 * Entry for "SearchBarContainerColor" with a null default.
 */
public final class SearchBarContainerColorKey extends StringPairConfigBase {
    public static final SearchBarContainerColorKey INSTANCE = new SearchBarContainerColorKey("SearchBarContainerColor", null);

    public SearchBarContainerColorKey(String key, String defaultValue) { super(key, defaultValue); }
}
