/*
 * Exposes one shared StringSettingKey, INSTANCE, for the key
 * "ElevateWristbandActivationSMSOptInTermsOfUseURL", whose capitals in SMS and URL differ from the
 * class name.
 */
package app.config;

public final class ElevateWristbandActivationSmsOptInTermsOfUseUrlConfig extends StringSettingKey {
    public static final ElevateWristbandActivationSmsOptInTermsOfUseUrlConfig INSTANCE = new ElevateWristbandActivationSmsOptInTermsOfUseUrlConfig("ElevateWristbandActivationSMSOptInTermsOfUseURL");

    public ElevateWristbandActivationSmsOptInTermsOfUseUrlConfig(String key) { super(key); }
}
