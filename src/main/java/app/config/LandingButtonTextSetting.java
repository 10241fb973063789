package app.config;

/**
 * Text shown on the landing button
 */
public final class LandingButtonTextSetting extends StringSettingKey {
    /**
     * The "Axs" prefix is part of the stored key and must be kept.
     */
    public static final LandingButtonTextSetting INSTANCE = new LandingButtonTextSetting("AxsLandingButtonText");

    public LandingButtonTextSetting(String key) {
        super(key);
    }
}
