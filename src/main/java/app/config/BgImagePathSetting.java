/*
 * StringPairConfigBase key whose key string is "BGImagePath", with an upper-case BG. INSTANCE
 * passes a null fallback value.
 */
package app.config;

/**
 * Background image path
 */
public final class BgImagePathSetting extends StringPairConfigBase {
    public static final BgImagePathSetting INSTANCE = new BgImagePathSetting("BGImagePath", null);

    public BgImagePathSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
