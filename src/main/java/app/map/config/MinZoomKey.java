/*
 * Singleton ConfigKeyBase key named "MinZoom", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MinZoomKey extends ConfigKeyBase {
    public static final MinZoomKey INSTANCE = new MinZoomKey("MinZoom");

    public MinZoomKey(String name) {
        super(name);
    }
}
