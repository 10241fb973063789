package com.belrelia.sdk.auth

import com.belrelia.sdk.ui.UIMessage

/** Sign-in news for the SDK's screens. */
sealed class AuthMessage : UIMessage {
    /** The session ended (a sign-out asked for through the API, or an expired session). */
    object SignedOut : AuthMessage()
}
