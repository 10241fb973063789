/*
 * Singleton ConfigKeyBase key named "InteractiveMapsMyPinPressed", built once and shared through
 * the INSTANCE field.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class InteractiveMapsMyPinPressedKey extends ConfigKeyBase {
    public static final InteractiveMapsMyPinPressedKey INSTANCE = new InteractiveMapsMyPinPressedKey(
            "InteractiveMapsMyPinPressed");

    public InteractiveMapsMyPinPressedKey(String name) {
        super(name);
    }
}
