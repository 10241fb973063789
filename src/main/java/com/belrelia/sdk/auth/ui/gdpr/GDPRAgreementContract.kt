/*
 * Saved is this step's only outcome, and it carries no data.
 */
package com.belrelia.sdk.auth.ui.gdpr

import com.belrelia.sdk.ui.UIMessage

/** Messages of the marketing consent (GDPR) step of sign-in. */
internal object GDPRAgreementContract {
    sealed class Message : UIMessage {
        object Saved : Message()
    }
}
