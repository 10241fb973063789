/*
 * Exposes one shared ConfigEntryBase for the "InboxShowTextHeader" key, constructed with a null
 * default value.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class InboxShowTextHeaderConfig extends ConfigEntryBase {
    public static final InboxShowTextHeaderConfig INSTANCE = new InboxShowTextHeaderConfig("InboxShowTextHeader", null);

    public InboxShowTextHeaderConfig(String key, String defaultValue) { super(key, defaultValue); }
}
