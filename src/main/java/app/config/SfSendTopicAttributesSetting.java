package app.config;

import app.settings.ConfigEntryBase;

/**
 * Used to decide if topic attributes should be sent to salesforce
 */
public final class SfSendTopicAttributesSetting extends ConfigEntryBase {
    /**
     * The fallback is null, so callers must decide whether topic attributes are sent when no value
     * is set.
     */
    public static final SfSendTopicAttributesSetting INSTANCE = new SfSendTopicAttributesSetting("SFSendTopicAttributes", null);

    public SfSendTopicAttributesSetting(String key, String fallbackValue) {
        super(key, fallbackValue);
    }
}
