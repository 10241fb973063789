/*
 * Singleton ConfigKeyBase key with the lower-case name "longitude", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class LongitudeKey extends ConfigKeyBase {
    public static final LongitudeKey INSTANCE = new LongitudeKey("longitude");

    public LongitudeKey(String name) {
        super(name);
    }
}
