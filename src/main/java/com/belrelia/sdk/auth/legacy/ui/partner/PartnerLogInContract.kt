/*
 * Holds the message the partner sign-in's email confirmation step sends once the user confirms.
 */
package com.belrelia.sdk.auth.legacy.ui.partner

import com.belrelia.sdk.ui.UIMessage

/** Messages of the partner sign-in's email confirmation step. */
internal object PartnerLogInContract {
    sealed class Message : UIMessage {
        object Confirmed : Message()
    }
}
