/*
 * Holds a FlagRule instance for key "IsFeatured" with a false default, separate from the
 * "IsEventFeatured" key.
 */
package app.config;

import app.rules.FlagRule;

public final class IsFeaturedSetting extends FlagRule {
    public static final IsFeaturedSetting instance = new IsFeaturedSetting("IsFeatured", false);

    public IsFeaturedSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
