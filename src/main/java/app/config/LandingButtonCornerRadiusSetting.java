/*
 * Declares a ConfigKeyBase key, not a StringSettingKey like the landing text key. INSTANCE carries
 * its fixed key string.
 */
package app.config;

/**
 * Corner radius for the landing button.
 */
public final class LandingButtonCornerRadiusSetting extends ConfigKeyBase {
    public static final LandingButtonCornerRadiusSetting INSTANCE = new LandingButtonCornerRadiusSetting("AxsLandingButtonCornerRadius");

    public LandingButtonCornerRadiusSetting(String key) {
        super(key);
    }
}
