/*
 * Adapts SettingsLoader to the Loader interface, looking up string values with false as the second
 * argument.
 */
package app.network2;

import app.loader.Loader;
import app.options.LoadOptions;

public final class StringLoader implements Loader {
    public final SettingsLoader settings;

    public StringLoader(SettingsLoader settingsLoader) {
        this.settings = settingsLoader;
    }

    @Override
    public final Object loadValue(Object value, LoadOptions options) {
        // A non-String value fails with ClassCastException, while null passes through the cast.
        String str = (String) value;
        return this.settings.load(str, false);
    }
}
