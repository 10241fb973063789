package app.config;

/**
 * Key-only entry for "SearchBarContainerColor", an app domain setting.
 */
public final class SearchBarContainerColorKey extends ConfigKeyBase {
    public static final SearchBarContainerColorKey INSTANCE = new SearchBarContainerColorKey("SearchBarContainerColor");

    public SearchBarContainerColorKey(String key) { super(key); }
}
