/*
 * Singleton ConfigKeyBase key named "MapInitialZoomLevel", built once and shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapInitialZoomLevelKey extends ConfigKeyBase {
    public static final MapInitialZoomLevelKey INSTANCE = new MapInitialZoomLevelKey(
            "MapInitialZoomLevel");

    public MapInitialZoomLevelKey(String name) {
        super(name);
    }
}
