/*
 * Provides one NullableStringSettingKey instance for key "ForceTransparentTopBarsOnScrollTop"; its
 * default is null, so the superclass receives no fallback string.
 */
package app.config;

public final class ForceTransparentTopBarsOnScrollTopSetting extends NullableStringSettingKey {
    public static final ForceTransparentTopBarsOnScrollTopSetting instance = new ForceTransparentTopBarsOnScrollTopSetting("ForceTransparentTopBarsOnScrollTop", null);

    public ForceTransparentTopBarsOnScrollTopSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
