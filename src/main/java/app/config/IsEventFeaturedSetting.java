/*
 * Extends FlagRule directly; the shared instance uses key "IsEventFeatured" and starts with false
 * as its default.
 */
package app.config;

import app.rules.FlagRule;

public final class IsEventFeaturedSetting extends FlagRule {
    public static final IsEventFeaturedSetting instance = new IsEventFeaturedSetting("IsEventFeatured", false);

    public IsEventFeaturedSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
