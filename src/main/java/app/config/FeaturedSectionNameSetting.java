/*
 * ConfigKeyBase key for "FeaturedSectionName". INSTANCE is the shared object holding it.
 */
package app.config;

public final class FeaturedSectionNameSetting extends ConfigKeyBase {
    public static final FeaturedSectionNameSetting INSTANCE = new FeaturedSectionNameSetting("FeaturedSectionName");

    public FeaturedSectionNameSetting(String key) {
        super(key);
    }
}
