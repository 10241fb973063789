/*
 * Singleton ConfigKeyBase key named "HideTags", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class HideTagsKey extends ConfigKeyBase {
    public static final HideTagsKey INSTANCE = new HideTagsKey("HideTags");

    public HideTagsKey(String name) {
        super(name);
    }
}
