/*
 * Exposes one shared ConfigKeyBase for the key "showTextInHeader", which starts lowercase.
 */
package app.config;

public final class ShowTextInHeaderConfig extends ConfigKeyBase {
    public static final ShowTextInHeaderConfig INSTANCE = new ShowTextInHeaderConfig("showTextInHeader");

    public ShowTextInHeaderConfig(String key) { super(key); }
}
