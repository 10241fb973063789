/*
 * FlagRule for "HasAlphabeticalSections". Unlike the string-based entries, it takes a boolean
 * fallback, and INSTANCE sets it to false.
 */
package app.config;

import app.rules.FlagRule;

/**
 * Show alphabetical sections
 */
public final class HasAlphabeticalSectionsSetting extends FlagRule {
    public static final HasAlphabeticalSectionsSetting INSTANCE = new HasAlphabeticalSectionsSetting("HasAlphabeticalSections", false);

    public HasAlphabeticalSectionsSetting(String key, boolean fallbackValue) {
        super(key, fallbackValue);
    }
}
