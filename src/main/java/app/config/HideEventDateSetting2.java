/*
 * Gives a BooleanSetting instance for key "HideEventDate" with a false default; the class name
 * ends in 2.
 */
package app.config;

public final class HideEventDateSetting2 extends BooleanSetting {
    public static final HideEventDateSetting2 instance = new HideEventDateSetting2("HideEventDate", false);

    public HideEventDateSetting2(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
