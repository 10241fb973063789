/*
 * Exposes one shared StringPairConfigBase for "ScheduleShareNumRetries", with its default held as
 * the string "0", not an int.
 */
package app.config;

public final class ScheduleShareNumRetriesConfig extends StringPairConfigBase {
    public static final ScheduleShareNumRetriesConfig INSTANCE = new ScheduleShareNumRetriesConfig("ScheduleShareNumRetries", "0");

    public ScheduleShareNumRetriesConfig(String key, String defaultValue) { super(key, defaultValue); }
}
