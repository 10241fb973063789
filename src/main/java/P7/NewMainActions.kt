package P7

import android.content.Intent

/** What the main screen hands to [NavigationViewModel]. */
sealed interface NewMainActions {
    /** The intent the main screen was started with. */
    data class IntentReceived(val intent: Intent) : NewMainActions

    /** An intent delivered to the running main screen. */
    data class NewIntentReceived(val intent: Intent) : NewMainActions
}
