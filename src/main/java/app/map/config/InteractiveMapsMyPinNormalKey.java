/*
 * Singleton ConfigKeyBase key named "InteractiveMapsMyPinNormal", built once and shared through
 * INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class InteractiveMapsMyPinNormalKey extends ConfigKeyBase {
    public static final InteractiveMapsMyPinNormalKey INSTANCE = new InteractiveMapsMyPinNormalKey(
            "InteractiveMapsMyPinNormal");

    public InteractiveMapsMyPinNormalKey(String name) {
        super(name);
    }
}
