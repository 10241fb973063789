/*
 * Singleton ConfigKeyBase key named "InitialMapCenter", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class InitialMapCenterKey extends ConfigKeyBase {
    public static final InitialMapCenterKey INSTANCE = new InitialMapCenterKey("InitialMapCenter");

    public InitialMapCenterKey(String name) {
        super(name);
    }
}
