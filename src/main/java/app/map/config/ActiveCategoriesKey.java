/*
 * Singleton config key named "ActiveCategories", passing only its name to ConfigKeyBase.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class ActiveCategoriesKey extends ConfigKeyBase {
    public static final ActiveCategoriesKey INSTANCE = new ActiveCategoriesKey("ActiveCategories");

    public ActiveCategoriesKey(String name) {
        super(name);
    }
}
