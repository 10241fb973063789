/*
 * Exposes the shared BooleanSetting for key "HideEventTimes", with a default of false set at
 * construction.
 */
package app.config;

public final class HideEventTimesSetting2 extends BooleanSetting {
    public static final HideEventTimesSetting2 instance = new HideEventTimesSetting2("HideEventTimes", false);

    public HideEventTimesSetting2(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
