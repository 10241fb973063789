// Stand-in for the Salesforce Marketing Cloud SDK contact identity (not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

import java.util.Map;

public interface Identity {
    void setProfileId(String profileId);

    void setProfileAttributes(Map<String, String> attributes);
}
