/*
 * Gives a ConfigKeyBase instance, built from a key alone, for key "hasReturnToTop".
 */
package app.config;

public final class ReturnToTopSetting extends ConfigKeyBase {
    public static final ReturnToTopSetting instance = new ReturnToTopSetting("hasReturnToTop");

    public ReturnToTopSetting(String key) {
        super(key);
    }
}
