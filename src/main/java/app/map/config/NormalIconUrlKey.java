/*
 * Singleton ConfigKeyBase key named "NormalIconUrl", shared through the INSTANCE field.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class NormalIconUrlKey extends ConfigKeyBase {
    public static final NormalIconUrlKey INSTANCE = new NormalIconUrlKey("NormalIconUrl");

    public NormalIconUrlKey(String name) {
        super(name);
    }
}
