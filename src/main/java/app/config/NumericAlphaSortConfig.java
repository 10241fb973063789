/*
 * Exposes one shared FlagRule for the "NumericAlphaSort" key, whose boolean default is false.
 */
package app.config;

import app.rules.FlagRule;

public final class NumericAlphaSortConfig extends FlagRule {
    public static final NumericAlphaSortConfig INSTANCE = new NumericAlphaSortConfig("NumericAlphaSort", false);

    public NumericAlphaSortConfig(String key, boolean defaultValue) { super(key, defaultValue); }
}
