/*
 * Declares a StringPairConfigBase key. INSTANCE is the shared object for its key string and passes
 * a null fallback value to the base.
 */
package app.config;

/**
 * Specifies AMP Diagnostics code configuration.
 */
public final class AmpDiagnosticsCodeSetting extends StringPairConfigBase {
    public static final AmpDiagnosticsCodeSetting INSTANCE = new AmpDiagnosticsCodeSetting("AmpDiagnosticsCode", null);

    public AmpDiagnosticsCodeSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
