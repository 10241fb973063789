/*
 * Holds the login form's state and reacts to the routing manager's outcomes through the base
 * class's overrides. The form's flows are handed to the State as they are, so setting them updates
 * the screen directly. A failure carrying a login hash starts an OTP session and sends an SMS code
 * once per hash, then opens the code screen. Other failures and wrong credentials become the
 * form's error. A Cancelled message from the queue signs out the held state and ends the flow.
 */
package com.belrelia.sdk.auth.legacy.ui.login

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthResultContract
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Signs in with an email and password through the routing manager. An account the service holds
 * back for a code gets the code step: the OTP session on its login hash and a code sent, then the
 * code's screen (VerificationCodeViewModel), whose confirmed code the routing sends the held
 * sign-in again with. An account signed in but held for a new password or a verified email gets
 * that step's screen; a step's Cancel ends the sign-in.
 */
internal class LogInViewModel(
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
    private val otp: OtpAuthStateManager,
) : AuthRoutingViewModel<LogInContract.State, LogInContract.Event, LogInContract.Effect>(routingManager, messageQueue, asyncLoader) {
    private val email = MutableStateFlow("")
    private val password = MutableStateFlow("")
    /**
     * The last login hash a code was sent for; it lets the repeated report of the same failure be
     * ignored.
     */
    private var loginHash: String? = null
    private val error = MutableStateFlow<String?>(null)

    override fun createInitialState() = LogInContract.State(email, password, error, authInProgress)

    init {
        initRouting()
        // The listener is set up in init, so it is active for the view model's whole life.
        messageQueue.listen(AuthResultContract.Message.Cancelled) { onCancelled() }
    }

    override suspend fun handleEventAsync(event: LogInContract.Event) {
        when (event) {
            is LogInContract.Event.ChangeEmail -> email.value = event.value
            is LogInContract.Event.ChangePassword -> password.value = event.value
            LogInContract.Event.LogIn -> {
                error.value = null
                // The email is trimmed; the password is sent exactly as typed.
                logIn { routingManager.logIn(email.value.trim(), password.value) }
            }
        }
    }

    override fun onInvalidCredentials() {
        error.value = "Wrong email or password"
    }

    override fun onRoutingError(e: Throwable) {
        // A failure without a login hash shows its own message, or a fallback message when it has
        // none.
        val hash = (e as? AXSSignInError)?.loginHash ?: return run { error.value = e.message ?: "Signing in failed" }
        // The routing reports a failure twice (the call's and its error's): one code a held sign-in.
        if (hash == loginHash) return
        loginHash = hash
        // A new hash, such as one from a later attempt, gets a fresh session and code; the code
        // screen opens from load's completion block.
        otp.startSession(AXSOtpType.SignIn, null, hash)
        // The service sends it to the account's phone: the held sign-in names no number.
        asyncLoader.load(viewModelScope, data = { otp.sendCode(OtpBaseContract.PhoneNumber(null, "", 1), AXSOtpMode.Sms).execute() }) {
            setEffect { LogInContract.Effect.GoToCode }
        }
    }

    /** The steps with a screen in the sign-in graph (MfaNavigation); any other is named on the form. */
    override fun goToAuthStep(step: AXSAuthRequirementData) {
        // Other steps, such as PlusIdUserDetails or MarketingConsent, have no screen here and only
        // show an error on the form.
        when (step.requirement) {
            AXSAuthRequirement.UpdatePassword -> setEffect { LogInContract.Effect.GoToNewPassword }
            AXSAuthRequirement.VerifyEmail -> setEffect { LogInContract.Effect.GoToEmailVerification }
            else -> error.value = "This account needs a step first: ${step.requirement}"
        }
    }

    /** The held sign-in is dropped, so a new sign-in starts from the form. */
    override fun onCancelled() {
        // Signing out first clears the held sign-in and its steps before the flow closes.
        routingManager.state.signOut()
        setEffect { LogInContract.Effect.Cancelled }
    }

    override suspend fun onSignedIn(profile: AXSUserProfile, loginType: AXSLoginType) {
        // The base handling runs before the screen is told to go back.
        super.onSignedIn(profile, loginType)
        setEffect { LogInContract.Effect.SignedIn }
    }
}
