// Stands in for the Branch deep-linking SDK (io.branch.sdk.android, not served): there is no Branch
// service here, so a session answers from the link it was started with: the link's data (the link
// and its query parameters) to its callback, or an error when it was started without a link.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class Branch {
    /**
     * Read nowhere in this stub, so enabling or disabling test mode changes nothing.
     */
    private static boolean testMode;

    public static void enableTestMode() {
        testMode = true;
    }

    public static void disableTestMode() {
        testMode = false;
    }

    /**
     * The activity is ignored, so without withData the session ends in an error; the Branch SDK
     * instead reads the link from the activity's intent data.
     */
    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public static final class InitSessionBuilder {
        private BranchUniversalReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            if (callback == null) return;
            if (data == null) {
                callback.onInitFinished(null, null, new BranchError("No link to start a session with", BranchError.ERR_BRANCH_INIT_FAILED));
                return;
            }
            LinkProperties properties = new LinkProperties();
            for (String name : data.getQueryParameterNames()) {
                properties.addControlParameter(name, data.getQueryParameter(name));
            }
            callback.onInitFinished(new BranchUniversalObject().setCanonicalUrl(data.toString()), properties, null);
        }
    }
}
