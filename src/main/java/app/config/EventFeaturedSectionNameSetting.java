/*
 * Key for "EventFeaturedSectionName". It extends ConfigKeyBase directly rather than
 * StringSettingKey, and INSTANCE is the shared object.
 */
package app.config;

/**
 * Event featured section name.
 */
public final class EventFeaturedSectionNameSetting extends ConfigKeyBase {
    public static final EventFeaturedSectionNameSetting INSTANCE = new EventFeaturedSectionNameSetting("EventFeaturedSectionName");

    public EventFeaturedSectionNameSetting(String key) {
        super(key);
    }
}
