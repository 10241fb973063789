package com.belrelia.sdk.auth.legacy.ui.mfa.password

import com.belrelia.sdk.ui.UIMessage

/** Messages of the new password step of sign-in. */
internal object NewPasswordContract {
    sealed class Message : UIMessage {
        object Updated : Message()
    }
}
