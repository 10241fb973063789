/*
 * Extends FlagRule directly, not BooleanSetting; the shared instance uses key
 * "HasFavoritableItems" and defaults to false.
 */
package app.config;

import app.rules.FlagRule;

public final class HasFavoritableItemsSetting extends FlagRule {
    public static final HasFavoritableItemsSetting instance = new HasFavoritableItemsSetting("HasFavoritableItems", false);

    public HasFavoritableItemsSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
