/*
 * Supplies the shared BooleanSetting for key "HideEventDayOfWeek", defaulting to false through the
 * BooleanSetting constructor chain.
 */
package app.config;

public final class HideEventDayOfWeekSetting2 extends BooleanSetting {
    public static final HideEventDayOfWeekSetting2 instance = new HideEventDayOfWeekSetting2("HideEventDayOfWeek", false);

    public HideEventDayOfWeekSetting2(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
