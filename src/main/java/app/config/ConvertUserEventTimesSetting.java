package app.config;

/**
 * If event times should be converted to the user's time zone.
 */
public final class ConvertUserEventTimesSetting extends StringPairConfigBase {
    /**
     * The fallback is null, so callers must decide whether times are converted when no value is
     * set.
     */
    public static final ConvertUserEventTimesSetting INSTANCE = new ConvertUserEventTimesSetting("ConvertUserEventTimes", null);

    public ConvertUserEventTimesSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
