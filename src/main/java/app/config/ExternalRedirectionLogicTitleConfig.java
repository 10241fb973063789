/*
 * Exposes one shared ConfigEntryBase entry for the "ExternalRedirectionLogicTitle" key, built with
 * null as its default value, so no fallback text is given here.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class ExternalRedirectionLogicTitleConfig extends ConfigEntryBase {
    public static final ExternalRedirectionLogicTitleConfig INSTANCE = new ExternalRedirectionLogicTitleConfig("ExternalRedirectionLogicTitle", null);

    public ExternalRedirectionLogicTitleConfig(String key, String defaultValue) { super(key, defaultValue); }
}
