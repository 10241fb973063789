/*
 * Exposes one shared StringSettingKey, INSTANCE, for the
 * "ElevateWristbandActivationFormSubHeadlineText" key; the public constructor also allows
 * instances with other keys.
 */
package app.config;

public final class ElevateWristbandActivationFormSubHeadlineTextConfig extends StringSettingKey {
    public static final ElevateWristbandActivationFormSubHeadlineTextConfig INSTANCE = new ElevateWristbandActivationFormSubHeadlineTextConfig("ElevateWristbandActivationFormSubHeadlineText");

    public ElevateWristbandActivationFormSubHeadlineTextConfig(String key) { super(key); }
}
