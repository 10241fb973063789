/*
 * Defines a NullableStringSettingKey whose shared instance uses key "isBranchTesting" and the
 * string default "false", not a boolean.
 */
package app.config;

public final class BranchTestingSetting extends NullableStringSettingKey {
    public static final BranchTestingSetting instance = new BranchTestingSetting("isBranchTesting", "false");

    public BranchTestingSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
