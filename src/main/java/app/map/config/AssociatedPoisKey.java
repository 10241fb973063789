/*
 * Singleton ConfigKeyBase key whose name string is "AssociatedPOIs", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class AssociatedPoisKey extends ConfigKeyBase {
    public static final AssociatedPoisKey INSTANCE = new AssociatedPoisKey(
            "AssociatedPOIs");

    public AssociatedPoisKey(String name) {
        super(name);
    }
}
