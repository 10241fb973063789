/*
 * Declares the types the Plus ID sign-in step passes around: its state (the page address), the
 * event for a finished page, the effect that leaves the step, and the message that hands a
 * received user onward.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.plusid

import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/** Contract of the Plus ID sign-in web page. */
internal object PlusIdSignInContract {
    /**
     * The address of the sign-in page the step shows.
     */
    data class State(val signInUrl: String) : UIState

    sealed class Event : UIEvent {
        /** The page finished; [user] is null when no user came back. */
        data class ProcessUser(val user: AXSPlusIdUser?) : Event()
    }

    /**
     * The only way the step leaves itself is by going back.
     */
    sealed class Effect : UIEffect {
        object GoBack : Effect()
    }

    sealed class Message : UIMessage {
        /**
         * Carries a non-null user only; a null user in ProcessUser has no message of this kind to
         * travel in.
         */
        data class DataReceived(val user: AXSPlusIdUser) : Message()
    }
}
