/*
 * Singleton ConfigKeyBase key named "PressedIconUrl", shared through the INSTANCE field.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class PressedIconUrlKey extends ConfigKeyBase {
    public static final PressedIconUrlKey INSTANCE = new PressedIconUrlKey("PressedIconUrl");

    public PressedIconUrlKey(String name) {
        super(name);
    }
}
