/*
 * Abstract FlagRule subclass that simply forwards a key and boolean default upward.
 */
package app.config;

import app.rules.FlagRule;

public abstract class BooleanSetting extends FlagRule {

    public BooleanSetting(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
