package app.config;

/**
 * Shared parent class for string keys whose default may be null.
 */
public abstract class NullableStringSettingKey extends ConfigKeyBase {
    private final String defaultValue;

    public NullableStringSettingKey(String key, String defaultValue) {
        super(key);
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
