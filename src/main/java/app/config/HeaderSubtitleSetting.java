/*
 * Extends ConfigKeyBase, passing only a key; the shared instance uses "HeaderSubtitle".
 */
package app.config;

public final class HeaderSubtitleSetting extends ConfigKeyBase {
    public static final HeaderSubtitleSetting instance = new HeaderSubtitleSetting("HeaderSubtitle");

    public HeaderSubtitleSetting(String key) {
        super(key);
    }
}
