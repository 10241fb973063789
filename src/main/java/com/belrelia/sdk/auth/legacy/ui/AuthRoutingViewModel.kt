package com.belrelia.sdk.auth.legacy.ui

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AXSSignInError
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.mfa.email.entry.UnverifiedEmailEntryContract
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry.OtpContract
import com.belrelia.sdk.auth.legacy.ui.mfa.password.NewPasswordContract
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInContract
import com.belrelia.sdk.auth.legacy.ui.plusid.PlusIdDetailsContract
import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountContract
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementContract
import com.belrelia.sdk.auth.ui.login.LogInContract
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeContract
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

abstract class AuthRoutingViewModel<State : UIState, Event : UIEvent, Effect : UIEffect>(
    val routingManager: AuthRoutingManager,
    val messageQueue: MessageQueue,
    val asyncLoader: AsyncLoader
) : BaseFlowViewModel<State, Event, Effect>() {
    /**
     * Passed to finishAuth so subclasses can turn off auth analytics.
     */
    open val authAnalyticsEnabled: Boolean = true

    /**
     * Loading flag driven by logIn; private, so only this class updates it.
     */
    private val isLoggingIn = MutableStateFlow(false)
    /**
     * Exposes the manager's login state, which also covers work started outside this view model.
     */
    val authInProgress = routingManager.loginInProgress

    /**
     * Runs in viewModelScope without a loading flow, so isLoggingIn is not toggled while finishing
     * auth.
     */
    private fun finishAuth(authResponse: AXSAuthResponse) {
        asyncLoader.load(viewModelScope, data = {
            routingManager
                .finishAuth(authResponse, authAnalyticsEnabled)
                .execute()
        })
    }

    private suspend fun handleRoutingMessage(message: AuthResultContract.Message) = when (message) {
        // Routes each manager message to the matching overridable hook; the when is exhaustive
        // over the message types.
        AuthResultContract.Message.Cancelled -> onCancelled()
        is AuthResultContract.Message.OpenAuthStep -> goToAuthStep(message.requirement)
        is AuthResultContract.Message.SignedIn -> onSignedIn(message.profile, message.loginType)
        is AuthResultContract.Message.OpenNotificationsSetup -> goToNotificationSetup(message.target)
        // Handled by the subclass; the default does nothing.
        AuthResultContract.Message.SaveCredentialsWithBiometrics -> saveCredentialsWithBiometrics()
        is AuthResultContract.Message.FinishAuth -> finishAuth(message.authResponse)
    }

    /**
     * Executes the given [call] and reports failures through [onRoutingError] and [onInvalidCredentials].
     * @param call the exact call to execute it.
     */
    open suspend fun logIn(call: suspend () -> AXSPendingResult<*>) = asyncLoader
        .load(
            flow = isLoggingIn,
            data = { call().execute() }
        ).onFailure { error ->
            val signInError = error as? AXSSignInError
            // Generic routing errors skip sign-in failures flagged as IP-blocked or
            // invalid-credentials; any other throwable, including a sign-in error with neither
            // flag, goes to onRoutingError.
            error
                .takeIf { signInError == null || !signInError.ipBlocked && !signInError.invalidCredentials }
                ?.let { onRoutingError(it) }

            // Invalid credentials get their own callback rather than onRoutingError, so one
            // failure never triggers both hooks.
            if (signInError?.invalidCredentials == true) {
                onInvalidCredentials()
            }
        }

    /**
     * Handles the sign in once the login process was finished returning the corresponding user's profile.
     *
     * The user will go back and a sign in message without any pending auth steps will be sent.
     */
    open suspend fun onSignedIn(profile: AXSUserProfile, loginType: AXSLoginType) {
        // Navigation back happens before the SignedIn message is sent, so listeners react after
        // this screen has been left.
        goBack()
        messageQueue.send(LogInContract.Message.SignedIn(profile, loginType))
    }

    /**
     * Navigates the user to the notifications set up screen.
     */
    open suspend fun goToNotificationSetup(target: AxsOptInTarget) {}

    /**
     * Must be called once to wire the routing manager's messages and errors and the shared message
     * queue into this view model; nothing is routed before that.
     */
    fun initRouting() {
        routingManager.messages.filterNotNull().listen(::handleRoutingMessage)
        // Null errors are dropped so onRoutingError only receives real failures.
        routingManager.error.filterNotNull().listen(::onRoutingError)
        // Hook to external messages.
        messageQueue.messages.listen { message ->
            when {
                // A passed OTP stores the phone number as verified using the message token,
                // instead of removing a requirement directly.
                message is OtpContract.Message.OtpPassed -> {
                    routingManager.state.savePhoneNumberAsVerified(message.token)
                }

                // So does a code confirmed on the code step's screen, with its cookie.
                message is VerificationCodeContract.Message.VerificationCodeConfirmed -> {
                    routingManager.state.savePhoneNumberAsVerified(message.cookie.orEmpty())
                }

                // Each completed step message clears exactly one pending requirement in the
                // routing state, so the manager can move to the next step or finish.
                message == PlusIdDetailsContract.Message.Saved -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.PlusIdUserDetails)
                }

                message == PartnerLogInContract.Message.Confirmed -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.CorrectEmail)
                }

                message == VerifyAccountContract.Message.Verified -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.Migration)
                }

                message == GDPRAgreementContract.Message.Saved -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.MarketingConsent)
                }

                message == NewPasswordContract.Message.Updated -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.UpdatePassword)
                }

                message == UnverifiedEmailEntryContract.Message.Verified -> {
                    routingManager.state.removeRequirement(AXSAuthRequirement.VerifyEmail)
                }

                // The auth flow's own Cancelled and an OTP cancellation both abort the routing
                // manager's login; other OTP outcomes are handled above.
                message == AuthResultContract.Message.Cancelled ||
                    message == OtpContract.Message.OtpCancelled -> {
                    routingManager.cancel()
                }
            }
        }
    }

    /**
     * To be call when the user cancels the auth flow.
     *
     * It goes back in the navigation stack by default.
     */
    open fun onCancelled() {
        // Default behaviour only; subclasses may override to also notify other screens.
        goBack()
    }

    /**
     * To be overridden by the children view models.
     * Sends the corresponding messages to move to the auth step according to the given [step].
     */
    abstract fun goToAuthStep(step: AXSAuthRequirementData)

    /**
     * To be overridden by the children view models.
     * Called when the sign in fails because of invalid credentials.
     */
    open fun onInvalidCredentials() {}

    /**
     * To be overridden by the children view models.
     *
     * To be called when an error occurs while routing or logging in.
     */
    open fun onRoutingError(e: Throwable) {}

    /**
     * To be overridden by the children view models.
     *
     * Sends the currently logged in user credentials to be tied to biometrics.
     */
    open fun saveCredentialsWithBiometrics() {}

    /**
     * To be overridden by the children view models.
     *
     * The user should return to the previous screen.
     */
    open fun goBack() {}
}
