// Stand-in for the Salesforce Marketing Cloud SDK entry point (not served by any registry). There is no
// Marketing Cloud service here: a configure call with a push module config brings the SDK up at
// once (the contact's profile id and attributes are kept in memory); requestSdk callers are
// answered then, or at once when it is up already.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.components.identity.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SFMCSdk {
    public interface SFMCSdkReadyListener {
        void ready(SFMCSdk sdk);
    }

    public interface ConfigurationCompletionListener {
        void onComplete(Object status);
    }

    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

    private String profileId;
    private final Map<String, String> attributes = new HashMap<>();

    private final Identity identity = new Identity() {
        @Override
        public void setProfileId(String id) {
            profileId = id;
        }

        @Override
        public void setProfileAttributes(Map<String, String> values) {
            attributes.putAll(values);
        }
    };

    private SFMCSdk() {
    }

    public static void configure(Context context, SFMCSdkModuleConfig moduleConfig, ConfigurationCompletionListener listener) {
        if (moduleConfig.pushModuleConfig == null) throw new IllegalStateException("No module to configure");
        List<SFMCSdkReadyListener> answered;
        synchronized (SFMCSdk.class) {
            instance = new SFMCSdk();
            MarketingCloudSdk.start(context.getApplicationContext(), moduleConfig.pushModuleConfig);
            answered = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Completion gets a plain string here, where the SDK passes an initialization status
        // object.
        listener.onComplete("SUCCESS");
        for (SFMCSdkReadyListener each : answered) each.ready(instance);
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) waiting.add(listener);
        }
        if (sdk != null) listener.ready(sdk);
    }

    public Identity getIdentity() {
        return identity;
    }

    /** Hands the push module, whose identity carries the contact's profile id, to the listener. */
    public void mp(PushModuleReadyListener listener) {
        ModuleIdentity moduleIdentity = new ModuleIdentity(profileId);
        listener.ready(() -> moduleIdentity);
    }
}
