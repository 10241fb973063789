/*
 * Provides a FlagRule subclass, extended directly, whose shared instance uses key
 * "HideArtistImage" and defaults to false.
 */
package app.config;

import app.rules.FlagRule;

public final class HideArtistImageSetting extends FlagRule {
    public static final HideArtistImageSetting instance = new HideArtistImageSetting("HideArtistImage", false);

    public HideArtistImageSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
