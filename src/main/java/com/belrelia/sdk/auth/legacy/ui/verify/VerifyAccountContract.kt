/*
 * The only outcome of this step is Verified, a message that carries no data.
 */
package com.belrelia.sdk.auth.legacy.ui.verify

import com.belrelia.sdk.ui.UIMessage

/** Messages of the account migration step of sign-in. */
internal object VerifyAccountContract {
    sealed class Message : UIMessage {
        object Verified : Message()
    }
}
