/*
 * Singleton ConfigKeyBase key named "MapPinPath", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapPinPathKey extends ConfigKeyBase {
    public static final MapPinPathKey INSTANCE = new MapPinPathKey("MapPinPath");

    public MapPinPathKey(String name) {
        super(name);
    }
}
