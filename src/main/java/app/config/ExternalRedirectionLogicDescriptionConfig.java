/*
 * Exposes one shared ConfigEntryBase entry for the "ExternalRedirectionLogicDescription" key,
 * built with null as its default value, so this class supplies no fallback text.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class ExternalRedirectionLogicDescriptionConfig extends ConfigEntryBase {
    public static final ExternalRedirectionLogicDescriptionConfig INSTANCE = new ExternalRedirectionLogicDescriptionConfig("ExternalRedirectionLogicDescription", null);

    public ExternalRedirectionLogicDescriptionConfig(String key, String defaultValue) { super(key, defaultValue); }
}
