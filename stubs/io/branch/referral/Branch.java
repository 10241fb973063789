// Stands in for the Branch deep-linking SDK (io.branch.sdk.android, not served): there is no Branch
// service here, so every session start reports an error to its callback.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;

public class Branch {
    private static boolean testMode;

    public static void enableTestMode() {
        testMode = true;
    }

    public static void disableTestMode() {
        testMode = false;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(Object branchUniversalObject, Object linkProperties, BranchError error);
    }

    public static final class InitSessionBuilder {
        private BranchUniversalReferralInitListener callback;

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            return this;
        }

        public void init() {
            if (callback != null) {
                callback.onInitFinished(null, null, new BranchError("Branch is not available", BranchError.ERR_BRANCH_INIT_FAILED));
            }
        }
    }
}
