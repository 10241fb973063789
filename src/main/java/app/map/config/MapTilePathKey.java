/*
 * Singleton ConfigKeyBase key named "MapTilePath", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MapTilePathKey extends ConfigKeyBase {
    public static final MapTilePathKey INSTANCE = new MapTilePathKey("MapTilePath");

    public MapTilePathKey(String name) {
        super(name);
    }
}
