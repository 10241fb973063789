package app.config;

/**
 * Fallback link for events matched by name
 */
public final class FallbackLinkEventsByNamesSetting extends ConfigKeyBase {
    /**
     * Shared instance; changing the literal breaks lookups of the name-based fallback link.
     */
    public static final FallbackLinkEventsByNamesSetting INSTANCE = new FallbackLinkEventsByNamesSetting("FallbackLinkEventsByNames");

    public FallbackLinkEventsByNamesSetting(String key) {
        super(key);
    }
}
