/*
 * Exposes one shared StringSettingKey, INSTANCE, for the
 * "ElevateWristbandActivationSuccessHeadlineText" key; the public constructor also allows
 * instances with other keys.
 */
package app.config;

public final class ElevateWristbandActivationSuccessHeadlineTextConfig extends StringSettingKey {
    public static final ElevateWristbandActivationSuccessHeadlineTextConfig INSTANCE = new ElevateWristbandActivationSuccessHeadlineTextConfig("ElevateWristbandActivationSuccessHeadlineText");

    public ElevateWristbandActivationSuccessHeadlineTextConfig(String key) { super(key); }
}
