/*
 * Provides the FlagRule instance for key "IsFeaturedSectionEnabled"; unlike most of the other
 * flags in this group, its default is true.
 */
package app.config;

import app.rules.FlagRule;

public final class IsFeaturedSectionEnabledSetting extends FlagRule {
    public static final IsFeaturedSectionEnabledSetting instance = new IsFeaturedSectionEnabledSetting("IsFeaturedSectionEnabled", true);

    public IsFeaturedSectionEnabledSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
