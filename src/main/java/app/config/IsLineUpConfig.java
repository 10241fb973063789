/*
 * Exposes one shared FlagRule for the "IsLineUp" key, with a boolean default of false.
 */
package app.config;

import app.rules.FlagRule;

public final class IsLineUpConfig extends FlagRule {
    public static final IsLineUpConfig INSTANCE = new IsLineUpConfig("IsLineUp", false);

    public IsLineUpConfig(String key, boolean defaultValue) { super(key, defaultValue); }
}
