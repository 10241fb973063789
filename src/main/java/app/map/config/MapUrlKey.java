/*
 * Singleton ConfigKeyBase key named "MapUrl", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapUrlKey extends ConfigKeyBase {
    public static final MapUrlKey INSTANCE = new MapUrlKey("MapUrl");

    public MapUrlKey(String name) {
        super(name);
    }
}
