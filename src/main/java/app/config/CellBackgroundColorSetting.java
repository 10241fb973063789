/*
 * Declares a StringPairConfigBase key for "CellBackgroundColor". INSTANCE hands the base a null
 * fallback value, and the constructor adds no logic.
 */
package app.config;

/**
 * Cell background color config key value
 */
public final class CellBackgroundColorSetting extends StringPairConfigBase {
    public static final CellBackgroundColorSetting INSTANCE = new CellBackgroundColorSetting("CellBackgroundColor", null);

    public CellBackgroundColorSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
