/*
 * Abstract ConfigKeyBase subtype whose constructor only forwards its key to the base.
 */
package app.config;

public abstract class StringSettingKey extends ConfigKeyBase {
    public StringSettingKey(String key) {
        super(key);
    }
}
