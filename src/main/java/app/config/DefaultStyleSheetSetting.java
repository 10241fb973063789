/*
 * StringPairConfigBase key for "DefaultStyleSheet". INSTANCE is built with a null fallback, and
 * the constructor forwards both arguments.
 */
package app.config;

/**
 * Default style sheet.
 */
public final class DefaultStyleSheetSetting extends StringPairConfigBase {
    public static final DefaultStyleSheetSetting INSTANCE = new DefaultStyleSheetSetting("DefaultStyleSheet", null);

    public DefaultStyleSheetSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
