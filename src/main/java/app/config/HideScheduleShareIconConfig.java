/*
 * Exposes one shared StringPairConfigBase for the "HideScheduleShareIcon" key, whose default is
 * the string "true" rather than a boolean.
 */
package app.config;

public final class HideScheduleShareIconConfig extends StringPairConfigBase {
    public static final HideScheduleShareIconConfig INSTANCE = new HideScheduleShareIconConfig("HideScheduleShareIcon", "true");

    public HideScheduleShareIconConfig(String key, String defaultValue) { super(key, defaultValue); }
}
