/*
 * Holds the shared ConfigKeyBase instance for key "headerText", which starts with a lowercase
 * letter.
 */
package app.config;

public final class HeaderTextSetting extends ConfigKeyBase {
    public static final HeaderTextSetting instance = new HeaderTextSetting("headerText");

    public HeaderTextSetting(String key) {
        super(key);
    }
}
