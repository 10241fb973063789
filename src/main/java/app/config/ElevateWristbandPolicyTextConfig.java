/*
 * Exposes one shared StringSettingKey instance, INSTANCE, keyed by the string
 * "ElevateWristbandPolicyText".
 */
package app.config;

public final class ElevateWristbandPolicyTextConfig extends StringSettingKey {
    public static final ElevateWristbandPolicyTextConfig INSTANCE = new ElevateWristbandPolicyTextConfig("ElevateWristbandPolicyText");

    public ElevateWristbandPolicyTextConfig(String key) { super(key); }
}
