/*
 * Singleton ConfigKeyBase key named "MaxZoom", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class MaxZoomKey extends ConfigKeyBase {
    public static final MaxZoomKey INSTANCE = new MaxZoomKey("MaxZoom");

    public MaxZoomKey(String name) {
        super(name);
    }
}
