// Stand-in for the Salesforce Marketing Cloud SDK push module config (not served by any registry).
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {
    public final String applicationId;
    public final NotificationCustomizationOptions notificationOptions;

    private MarketingCloudConfig(String applicationId, NotificationCustomizationOptions notificationOptions) {
        this.applicationId = applicationId;
        this.notificationOptions = notificationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String applicationId, accessToken;
        private NotificationCustomizationOptions notificationOptions;

        public Builder setApplicationId(String v) { applicationId = v; return this; }
        public Builder setAccessToken(String v) { accessToken = v; return this; }
        /**
         * These setters drop their values, so the built config carries only the application id and
         * notification options; the SDK's config keeps each one, and its build also requires the
         * server URL.
         */
        public Builder setMid(String v) { return this; }
        public Builder setSenderId(String v) { return this; }
        public Builder setMarketingCloudServerUrl(String v) { return this; }
        public Builder setInboxEnabled(boolean v) { return this; }
        public Builder setAnalyticsEnabled(boolean v) { return this; }
        public Builder setPiAnalyticsEnabled(boolean v) { return this; }
        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions v) { notificationOptions = v; return this; }
        public Builder setUrlHandler(UrlHandler v) { return this; }

        /** Like the SDK, a config without its identifiers is refused. */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || applicationId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                throw new IllegalArgumentException("applicationId and accessToken are required");
            }
            return new MarketingCloudConfig(applicationId, notificationOptions);
        }
    }
}
