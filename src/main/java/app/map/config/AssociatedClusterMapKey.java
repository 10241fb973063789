/*
 * Singleton ConfigKeyBase key named "AssociatedClusterMap", created once and shared through
 * INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class AssociatedClusterMapKey extends ConfigKeyBase {
    public static final AssociatedClusterMapKey INSTANCE = new AssociatedClusterMapKey(
            "AssociatedClusterMap");

    public AssociatedClusterMapKey(String name) {
        super(name);
    }
}
