/*
 * Holds the shared StringSettingKey for key "GridSecondPixelRate", which is kept as a string key
 * with no default.
 */
package app.config;

public final class GridSecondPixelRateSetting extends StringSettingKey {
    public static final GridSecondPixelRateSetting instance = new GridSecondPixelRateSetting("GridSecondPixelRate");

    public GridSecondPixelRateSetting(String key) {
        super(key);
    }
}
