/*
 * StringSettingKey for the landing text. INSTANCE holds the shared key object.
 */
package app.config;

/**
 * Landing text.
 */
public final class LandingTextSetting extends StringSettingKey {
    public static final LandingTextSetting INSTANCE = new LandingTextSetting("AxsLandingText");

    public LandingTextSetting(String key) {
        super(key);
    }
}
