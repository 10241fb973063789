/*
 * Wraps key "ShowEventEndTimes" as a ConfigEntryBase with a null string default, alongside the
 * boolean ShowEventEndTimesFlag for that key.
 */
package app.config;

import app.settings.ConfigEntryBase;

public final class ShowEventEndTimesSetting extends ConfigEntryBase {
    public static final ShowEventEndTimesSetting instance = new ShowEventEndTimesSetting("ShowEventEndTimes", null);

    public ShowEventEndTimesSetting(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
