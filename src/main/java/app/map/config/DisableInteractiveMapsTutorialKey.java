/*
 * Singleton ConfigEntryBase entry named "DisableInteractiveMapsTutorial", whose default is the
 * string "false", given as text rather than as a boolean.
 */
package app.map.config;

import app.settings.ConfigEntryBase;

public final class DisableInteractiveMapsTutorialKey extends ConfigEntryBase {
    public static final DisableInteractiveMapsTutorialKey INSTANCE = new DisableInteractiveMapsTutorialKey(
            "DisableInteractiveMapsTutorial", "false");

    public DisableInteractiveMapsTutorialKey(String name, String defaultValue) {
        super(name, defaultValue);
    }
}
