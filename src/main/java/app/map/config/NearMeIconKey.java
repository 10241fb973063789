/*
 * Singleton ConfigKeyBase key named "NearMeIcon", shared through INSTANCE.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class NearMeIconKey extends ConfigKeyBase {
    public static final NearMeIconKey INSTANCE = new NearMeIconKey("NearMeIcon");

    public NearMeIconKey(String name) {
        super(name);
    }
}
