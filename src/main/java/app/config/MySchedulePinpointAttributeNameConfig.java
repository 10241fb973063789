/*
 * Exposes one shared StringPairConfigBase for the "MySchedulePinpointAttributeName" key,
 * constructed with null passed as its default value.
 */
package app.config;

public final class MySchedulePinpointAttributeNameConfig extends StringPairConfigBase {
    public static final MySchedulePinpointAttributeNameConfig INSTANCE = new MySchedulePinpointAttributeNameConfig("MySchedulePinpointAttributeName", null);

    public MySchedulePinpointAttributeNameConfig(String key, String defaultValue) { super(key, defaultValue); }
}
