/*
 * Exposes one shared ConfigKeyBase instance for the "ScheduleSource" key.
 */
package app.config;

public final class ScheduleSourceConfig extends ConfigKeyBase {
    public static final ScheduleSourceConfig INSTANCE = new ScheduleSourceConfig("ScheduleSource");

    public ScheduleSourceConfig(String key) { super(key); }
}
