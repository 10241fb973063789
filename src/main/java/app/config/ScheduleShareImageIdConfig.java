/*
 * Exposes one shared StringPairConfigBase for the "ScheduleShareImageId" key, constructed with a
 * null default value.
 */
package app.config;

public final class ScheduleShareImageIdConfig extends StringPairConfigBase {
    public static final ScheduleShareImageIdConfig INSTANCE = new ScheduleShareImageIdConfig("ScheduleShareImageId", null);

    public ScheduleShareImageIdConfig(String key, String defaultValue) { super(key, defaultValue); }
}
