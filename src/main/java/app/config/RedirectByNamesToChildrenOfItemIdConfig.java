/*
 * Exposes one shared ConfigKeyBase whose key is the string "RedirectByNamesToChildsOfItemId",
 * which is spelled differently from the class name.
 */
package app.config;

public final class RedirectByNamesToChildrenOfItemIdConfig extends ConfigKeyBase {
    public static final RedirectByNamesToChildrenOfItemIdConfig INSTANCE = new RedirectByNamesToChildrenOfItemIdConfig("RedirectByNamesToChildsOfItemId");

    public RedirectByNamesToChildrenOfItemIdConfig(String key) { super(key); }
}
