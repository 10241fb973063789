package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.ui.UIMessage

/** Messages that end or move on the legacy sign-in flow. */
internal object AuthResultContract {
    sealed class Message : UIMessage {
        object Cancelled : Message()
        object SaveCredentialsWithBiometrics : Message()
    }
}
