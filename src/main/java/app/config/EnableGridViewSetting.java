/*
 * Gives a BooleanSetting instance for key "EnableGridView" that defaults to true, unlike most
 * flags here.
 */
package app.config;

public final class EnableGridViewSetting extends BooleanSetting {
    public static final EnableGridViewSetting instance = new EnableGridViewSetting("EnableGridView", true);

    public EnableGridViewSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
