/*
 * Singleton ConfigKeyBase key named "MapPath", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapPathKey extends ConfigKeyBase {
    public static final MapPathKey INSTANCE = new MapPathKey("MapPath");

    public MapPathKey(String name) {
        super(name);
    }
}
