/*
 * Declares the shared BooleanSetting for key "HideEventLocations"; the default of false is passed
 * to FlagRule through BooleanSetting.
 */
package app.config;

public final class HideEventLocationsSetting2 extends BooleanSetting {
    public static final HideEventLocationsSetting2 instance = new HideEventLocationsSetting2("HideEventLocations", false);

    public HideEventLocationsSetting2(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
