// Stand-in for the Salesforce Marketing Cloud SDK module identity (SDK not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.modules;

public class ModuleIdentity {
    private final String profileId;

    public ModuleIdentity(String profileId) {
        this.profileId = profileId;
    }

    public String getProfileId() {
        return profileId;
    }
}
