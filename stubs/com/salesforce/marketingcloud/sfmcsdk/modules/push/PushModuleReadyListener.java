// Stand-in for the Salesforce Marketing Cloud SDK push-ready callback (SDK not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

public interface PushModuleReadyListener {
    void ready(PushModuleInterface module);
}
