package app.config;

/**
 * Fallback link for events matched by schedule id
 */
public final class FallbackLinkEventsByScheduleIdSetting extends ConfigKeyBase {
    /**
     * The key ends in upper-case "ID", while the class name uses "Id"; keep the literal's case.
     */
    public static final FallbackLinkEventsByScheduleIdSetting INSTANCE = new FallbackLinkEventsByScheduleIdSetting("FallbackLinkEventsByScheduleID");

    public FallbackLinkEventsByScheduleIdSetting(String key) {
        super(key);
    }
}
