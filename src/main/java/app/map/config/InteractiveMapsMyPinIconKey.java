/*
 * Singleton ConfigKeyBase key named "InteractiveMapsMyPinIcon", built once and shared through
 * INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class InteractiveMapsMyPinIconKey extends ConfigKeyBase {
    public static final InteractiveMapsMyPinIconKey INSTANCE = new InteractiveMapsMyPinIconKey(
            "InteractiveMapsMyPinIcon");

    public InteractiveMapsMyPinIconKey(String name) {
        super(name);
    }
}
