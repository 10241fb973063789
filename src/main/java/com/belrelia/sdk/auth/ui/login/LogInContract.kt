package com.belrelia.sdk.auth.ui.login

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.ui.UIMessage

/** Messages of the sign-in screen. */
internal object LogInContract {
    sealed class Message : UIMessage {
        data class SignedIn(val profile: AXSUserProfile, val loginType: AXSLoginType) : Message()
    }
}
