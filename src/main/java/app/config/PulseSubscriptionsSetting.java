package app.config;

import app.settings.ConfigEntryBase;

/**
 * Pulse subscriptions.
 */
public final class PulseSubscriptionsSetting extends ConfigEntryBase {
    /**
     * A null fallback means no value is available until the key has been set.
     */
    public static final PulseSubscriptionsSetting INSTANCE = new PulseSubscriptionsSetting("PulseSubscriptions", null);

    /** The setting that names the topics for each registration state. */
    public static final PulseSubscriptionsSetting readySetting = INSTANCE;

    public PulseSubscriptionsSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
