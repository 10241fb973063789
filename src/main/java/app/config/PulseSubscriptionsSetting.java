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

    public PulseSubscriptionsSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
