package com.belrelia.sdk.auth.legacy.ui.login

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Signs in with an email and password through the routing manager. An account the service holds
 * back for a code gets the code step (the OTP session on its login hash); a passed code goes to the
 * routing as [OtpContract.Message.OtpPassed], which sends the held sign-in again.
 */
internal class LogInViewModel(
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
    private val otp: OtpAuthStateManager,
) : AuthRoutingViewModel<LogInContract.State, LogInContract.Event, LogInContract.Effect>(routingManager, messageQueue, asyncLoader) {
    private val email = MutableStateFlow("")
    private val password = MutableStateFlow("")
    private val phone = MutableStateFlow("")
    private val code = MutableStateFlow("")
    private val loginHash = MutableStateFlow<String?>(null)
    private val error = MutableStateFlow<String?>(null)

    override fun createInitialState() = LogInContract.State(
        email, password, phone, code, loginHash.map { it != null }.asStateFlow(false), error, authInProgress,
    )

    init {
        initRouting()
    }

    override suspend fun handleEventAsync(event: LogInContract.Event) {
        when (event) {
            is LogInContract.Event.ChangeEmail -> email.value = event.value
            is LogInContract.Event.ChangePassword -> password.value = event.value
            is LogInContract.Event.ChangePhone -> phone.value = event.value
            is LogInContract.Event.ChangeCode -> code.value = event.value
            LogInContract.Event.LogIn -> {
                error.value = null
                logIn { routingManager.logIn(email.value.trim(), password.value) }
            }
            LogInContract.Event.SendCode -> asyncLoader.load(viewModelScope, data = {
                otp.sendCode(OtpBaseContract.PhoneNumber(null, phone.value.trim(), 1), AXSOtpMode.Sms).execute()
            }) { result -> error.value = result.exceptionOrNull()?.let { it.message ?: "The code could not be sent" } }
            LogInContract.Event.SubmitCode -> asyncLoader.load(viewModelScope, data = { otp.submitCode(code.value.trim()).execute() }) { result ->
                result.onSuccess { messageQueue.send(OtpContract.Message.OtpPassed(it.cookie.orEmpty())) }
                error.value = result.exceptionOrNull()?.let { "The code is not right" }
            }
        }
    }

    override fun onInvalidCredentials() {
        error.value = "Wrong email or password"
    }

    override fun onRoutingError(e: Throwable) {
        val hash = (e as? AXSSignInError)?.loginHash
        if (hash != null) {
            otp.startSession(AXSOtpType.SignIn, null, hash)
            loginHash.value = hash
        } else {
            error.value = e.message ?: "Signing in failed"
        }
    }

    /** The steps past the code (a renewed password, a verified email) have no screen here yet. */
    override fun goToAuthStep(step: AXSAuthRequirementData) {
        error.value = "This account needs a step first: ${step.requirement}"
    }

    override suspend fun onSignedIn(profile: AXSUserProfile, loginType: AXSLoginType) {
        super.onSignedIn(profile, loginType)
        setEffect { LogInContract.Effect.SignedIn }
    }
}
