/*
 * Singleton ConfigKeyBase key with the lower-case name "latitude", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class LatitudeKey extends ConfigKeyBase {
    public static final LatitudeKey INSTANCE = new LatitudeKey("latitude");

    public LatitudeKey(String name) {
        super(name);
    }
}
