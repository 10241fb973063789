/*
 * Exposes one shared StringSettingKey, INSTANCE, for the key
 * "ElevateWristbandActivationSMSOptInPrivacyPolicyURL", whose capitals in SMS and URL differ from
 * the class name.
 */
package app.config;

public final class ElevateWristbandActivationSmsOptInPrivacyPolicyUrlConfig extends StringSettingKey {
    public static final ElevateWristbandActivationSmsOptInPrivacyPolicyUrlConfig INSTANCE = new ElevateWristbandActivationSmsOptInPrivacyPolicyUrlConfig("ElevateWristbandActivationSMSOptInPrivacyPolicyURL");

    public ElevateWristbandActivationSmsOptInPrivacyPolicyUrlConfig(String key) { super(key); }
}
