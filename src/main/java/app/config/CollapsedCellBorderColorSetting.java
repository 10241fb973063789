/*
 * StringPairConfigBase key for "CollapsedCellBorderColor". The shared INSTANCE is created with a
 * null fallback value, and the constructor only forwards both arguments.
 */
package app.config;

/**
 * Collapsed cell border color config key value
 */
public final class CollapsedCellBorderColorSetting extends StringPairConfigBase {
    public static final CollapsedCellBorderColorSetting INSTANCE = new CollapsedCellBorderColorSetting("CollapsedCellBorderColor", null);

    public CollapsedCellBorderColorSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
