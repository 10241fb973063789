/*
 * Defines one shared StringSettingKey instance whose key is the string "DismissibilityEnabled".
 */
package app.config;

public final class DismissibilityEnabledConfig extends StringSettingKey {
    public static final DismissibilityEnabledConfig INSTANCE = new DismissibilityEnabledConfig("DismissibilityEnabled");

    public DismissibilityEnabledConfig(String key) { super(key); }
}
