/*
 * Extends ConfigKeyBase directly for the "EventSelectionBehavior" key. INSTANCE is the shared
 * object used by callers.
 */
package app.config;

/**
 * Event selection behavior
 */
public final class EventSelectionBehaviorSetting extends ConfigKeyBase {
    public static final EventSelectionBehaviorSetting INSTANCE = new EventSelectionBehaviorSetting("EventSelectionBehavior");

    public EventSelectionBehaviorSetting(String key) {
        super(key);
    }
}
