/*
 * FlagRule for the "showByStagePill" key, which starts in lower-case. INSTANCE gives it a boolean
 * fallback of true.
 */
package app.config;

import app.rules.FlagRule;

/**
 * Show the by-stage pill
 */
public final class ShowByStagePillSetting extends FlagRule {
    public static final ShowByStagePillSetting INSTANCE = new ShowByStagePillSetting("showByStagePill", true);

    public ShowByStagePillSetting(String key, boolean fallbackValue) {
        super(key, fallbackValue);
    }
}
