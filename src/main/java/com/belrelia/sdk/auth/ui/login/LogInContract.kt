package com.belrelia.sdk.auth.ui.login

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.StateFlow

/** The sign-in screen: its form, the code step an account may ask for, and its messages. */
internal object LogInContract {
    /** [codeStep]: the service holds the sign-in back until a code sent to [phone] is entered. */
    data class State(
        val email: StateFlow<String>,
        val password: StateFlow<String>,
        val phone: StateFlow<String>,
        val code: StateFlow<String>,
        val codeStep: StateFlow<Boolean>,
        val error: StateFlow<String?>,
        val inProgress: StateFlow<Boolean>,
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeEmail(val value: String) : Event()
        data class ChangePassword(val value: String) : Event()
        data class ChangePhone(val value: String) : Event()
        data class ChangeCode(val value: String) : Event()
        object LogIn : Event()
        object SendCode : Event()
        object SubmitCode : Event()
    }

    sealed class Effect : UIEffect {
        object SignedIn : Effect()
    }

    sealed class Message : UIMessage {
        data class SignedIn(val profile: AXSUserProfile, val loginType: AXSLoginType) : Message()
    }
}
