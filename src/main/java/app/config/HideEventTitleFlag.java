/*
 * Provides a BooleanSetting instance for key "HideEventTitle", defaulting to false;
 * HideEventTitleSetting uses the same key.
 */
package app.config;

public final class HideEventTitleFlag extends BooleanSetting {
    public static final HideEventTitleFlag instance = new HideEventTitleFlag("HideEventTitle", false);

    public HideEventTitleFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
