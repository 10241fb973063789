// Stand-in for the Salesforce Marketing Cloud SDK entry point (not served by any registry). There is no
// Marketing Cloud service here: no SDK instance ever comes up, so requestSdk callers are never
// answered.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

public abstract class SFMCSdk {
    public interface SFMCSdkReadyListener {
        void ready(SFMCSdk sdk);
    }

    public interface ConfigurationCompletionListener {
        void onComplete(Object status);
    }

    public static void configure(Context context, SFMCSdkModuleConfig moduleConfig, ConfigurationCompletionListener listener) {
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
    }

    public abstract Identity getIdentity();

    public abstract void mp(PushModuleReadyListener listener);
}
