/*
 * Exposes one shared FlagRule for the "IsMyOffers" key, with a boolean default of false.
 */
package app.config;

import app.rules.FlagRule;

public final class IsMyOffersConfig extends FlagRule {
    public static final IsMyOffersConfig INSTANCE = new IsMyOffersConfig("IsMyOffers", false);

    public IsMyOffersConfig(String key, boolean defaultValue) { super(key, defaultValue); }
}
