/*
 * Singleton ConfigKeyBase key named "DefaultSelectedCategories", built once and shared through the
 * static INSTANCE field.
 */
package app.map.config;

import app.config.ConfigKeyBase;

public final class DefaultSelectedCategoriesKey extends ConfigKeyBase {
    public static final DefaultSelectedCategoriesKey INSTANCE = new DefaultSelectedCategoriesKey(
            "DefaultSelectedCategories");

    public DefaultSelectedCategoriesKey(String name) {
        super(name);
    }
}
