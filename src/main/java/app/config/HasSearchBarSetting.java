/*
 * Defines a FlagRule subclass whose shared instance uses key "HasSearchBar" with a false default.
 */
package app.config;

import app.rules.FlagRule;

public final class HasSearchBarSetting extends FlagRule {
    public static final HasSearchBarSetting instance = new HasSearchBarSetting("HasSearchBar", false);

    public HasSearchBarSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
