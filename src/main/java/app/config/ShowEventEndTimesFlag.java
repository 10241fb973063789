/*
 * Declares a BooleanSetting for key "ShowEventEndTimes" that defaults to true;
 * ShowEventEndTimesSetting uses the same key.
 */
package app.config;

public final class ShowEventEndTimesFlag extends BooleanSetting {
    public static final ShowEventEndTimesFlag instance = new ShowEventEndTimesFlag("ShowEventEndTimes", true);

    public ShowEventEndTimesFlag(String key, boolean defaultValue) {
        super(key, defaultValue);
    }
}
