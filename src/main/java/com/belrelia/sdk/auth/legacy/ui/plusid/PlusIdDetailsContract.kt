/*
 * Holds the message the Plus ID details step sends once the user continues.
 */
package com.belrelia.sdk.auth.legacy.ui.plusid

import com.belrelia.sdk.ui.UIMessage

/** Messages of the Plus ID user details step of sign-in. */
internal object PlusIdDetailsContract {
    sealed class Message : UIMessage {
        object Saved : Message()
    }
}
