/*
 * Holds the message that tells the routing the email verification step has completed.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email.entry

import com.belrelia.sdk.ui.UIMessage

/** Messages of the email verification step of sign-in. */
internal object UnverifiedEmailEntryContract {
    sealed class Message : UIMessage {
        object Verified : Message()
    }
}
