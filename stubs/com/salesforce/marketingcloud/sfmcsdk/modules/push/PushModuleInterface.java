// Stand-in for the Salesforce Marketing Cloud SDK push module (SDK not served by any registry).
package com.salesforce.marketingcloud.sfmcsdk.modules.push;

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentity;

public interface PushModuleInterface {
    ModuleIdentity getModuleIdentity();
}
