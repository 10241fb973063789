/*
 * Singleton ConfigKeyBase key named "MapType", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapTypeKey extends ConfigKeyBase {
    public static final MapTypeKey INSTANCE = new MapTypeKey("MapType");

    public MapTypeKey(String name) {
        super(name);
    }
}
