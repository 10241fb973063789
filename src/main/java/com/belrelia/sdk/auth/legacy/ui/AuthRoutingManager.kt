package com.belrelia.sdk.auth.legacy.ui

import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.state.AuthData
import com.belrelia.sdk.auth.legacy.state.AuthRequirementsState
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.login.social.apple.AppleData
import com.belrelia.sdk.auth.managers.CommunicationOptInState
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.models.AXSLoginFlow
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Handles the signing in and sign up start point.
 */
class AuthRoutingManager internal constructor(
    internal val state: AuthStateManager,
    private val profileManager: ProfileManager,
    private val plusIDManager: PlusIDManager,
    private val authAnalytics: AuthAnalytics,
    private val biometricLoginManager: BiometricLoginManager,
) {

    /**
     * Contains last encountered error
     */
    private val _error = MutableStateFlow<Throwable?>(null)
    val error = _error.asStateFlow()

    /**
     * Indicates whether user opted in for biometric login
     */
    private val _biometricLoginEnabled = MutableStateFlow(
        biometricLoginManager.biometricLoginSupport == BiometricManager.BiometricSupportStatus.Supported
    )
    val biometricLoginEnabled = _biometricLoginEnabled.asStateFlow()

    /**
     * Private callback containing operations that should be performed when biometric login session has been stored
     */
    private var onBiometricsConfirmed: suspend () -> Unit = {}

    /**
     * Buffer of messages that should be emitted in addition to StateManager messages
     */
    internal val _messages = MutableStateFlow<AuthResultContract.Message?>(null)

    /**
     * Flag indicating whether login call is in progress - required for showing progress bar
     */
    internal val _loginInProgress = MutableStateFlow(false)
    val loginInProgress = _loginInProgress.asStateFlow()

    /**
     * UI messages with events that should be handled by Activities, Views and other UI components
     */
    val messages: Flow<AuthResultContract.Message?> = merge(
        state.authRequirements.map { requirements ->

            return@map when (requirements) {
                is AuthRequirementsState.AllRequirementsPassed -> AuthResultContract.Message.FinishAuth(
                    requirements.authResponse
                )

                is AuthRequirementsState.PendingRequirement -> AuthResultContract.Message.OpenAuthStep(
                    requirements.requirement
                )

                // Unknown yields a null message so the UI gets no event before requirements are
                // resolved.
                AuthRequirementsState.Unknown -> null
            }
        }, _messages
    )

    /**
     * Maps AXSAuthResponse model to data model eligible for analytics
     */
    private fun AXSAuthResponse.asAnalyticsData(
        bioAuthUsed: Boolean,
        bioAuthEnrolling: Boolean,
    ): AuthAnalytics.SignInData = AuthAnalytics.SignInData(
        userId,
        email.orEmpty(),
        firstName.orEmpty(),
        lastName.orEmpty(),
        codeMessage.orEmpty(),
        clientId,
        lastLogin,
        emailVerified,
        stalePassword,
        deviceVerified,
        AXSLoginFlow.Native,
        bioAuthEnrolling,
        bioAuthUsed
    )

    /**
     * Determines whether biometric session can be saved for given login operation
     */
    private fun isSaveBiometricSessionSupported(loginType: AXSLoginType): Boolean =
        when (loginType) {
            // Only these two types supply credentials that can be saved as a biometric session.
            AXSLoginType.Credentials,
            AXSLoginType.Register -> true
            else -> false
        }

    /**
     * Opts user in for communications according to the opt-in state of given login type
     */
    internal suspend fun optInForCommunications(loginType: AXSLoginType) {
        // Auto opts in silently, Manual hands the choice to the UI, and any other state does
        // nothing.
        when (profileManager.getCommunicationsOptInState(loginType)) {
            CommunicationOptInState.Auto -> profileManager.autoOptInForNotifications()
                .execute()

            CommunicationOptInState.Manual -> {
                AuthResultContract.Message.OpenNotificationsSetup(
                    if (loginType == AXSLoginType.Register) {
                        // Register uses the sign up target; all other login types use the sign in
                        // target.
                        AxsOptInTarget.SignUp
                    } else AxsOptInTarget.SignIn
                ).also {
                    _messages.emit(it)
                }
            }

            else -> Unit
        }
    }

    /**
     * Starts login or sign up process and performs possible operations within scope of given [AXSPendingResult]
     */
    private fun <T> runAuthCall(block: suspend () -> Result<T>): AXSPendingResult<T> =
        AXSPendingResult {
            // Resets the last error at the start of every call, so error only ever reflects the
            // most recent operation.
            _error.value = null
            _loginInProgress.value = true
            block().also { result ->
                result.exceptionOrNull()?.also {
                    // On failure both the error and the progress flag are set here; on success
                    // progress is left on for the caller's later steps to clear.
                    _error.value = it
                    _loginInProgress.value = false
                }
            }
        }

    /**
     * Tracks login session analytics
     */
    internal fun trackAnalytics(
        authResponse: AXSAuthResponse?,
        analyticsEnabled: Boolean,
        loginType: AXSLoginType,
        bioAuthEnrolling: Boolean,
    ) {
        // Nothing is tracked without a response or when analytics is disabled.
        if (authResponse == null || !analyticsEnabled)
            return

        // Enrolling in biometrics counts as biometric use, e.g. a Credentials login with enrolling
        // true reports bioAuthUsed true.
        val bioAuthUsed = loginType == AXSLoginType.BioAuth || bioAuthEnrolling
        // Register reports account creation; every other login type reports a sign in.
        if (loginType == AXSLoginType.Register)
            authAnalytics.accountCreated(
                authResponse.asAnalyticsData(bioAuthUsed, bioAuthEnrolling)
            )
        else
            authAnalytics.signedIn(
                authResponse.asAnalyticsData(bioAuthUsed, bioAuthEnrolling)
            )
    }

    /**
     * Only clears the progress flag; it does not stop a call that is still running.
     */
    fun cancel() {
        _loginInProgress.value = false
    }

    /**
     * Overrides the initial value, which starts true only when the device reports biometric
     * support.
     */
    fun changeBiometricLoginState(enabled: Boolean) {
        _biometricLoginEnabled.value = enabled
    }

    /**
     * Finishes sign in
     */
    fun finishAuth(
        authResponse: AXSAuthResponse,
        analyticsEnabled: Boolean
    ): AXSPendingResult<AuthData> = runAuthCall {
        // Progress is cleared here only on failure or through onBiometricsConfirmed, so while the
        // biometric save prompt is open loginInProgress stays true.
        state.finishAuth().execute().onSuccess { data ->
            val biometricLoginEnabled = _biometricLoginEnabled.value
                    && isSaveBiometricSessionSupported(data.loginType)

            // Deferred so that, when biometric saving is offered, analytics, the SignedIn message,
            // the opt-in and the end of progress all wait until onBiometricLoginSaved runs;
            // otherwise it is invoked right away below.
            onBiometricsConfirmed = suspend {
                trackAnalytics(authResponse, analyticsEnabled, data.loginType, biometricLoginEnabled)
                _messages.emit(
                    AuthResultContract.Message.SignedIn(
                        data.user, data.loginType
                    )
                )
                optInForCommunications(data.loginType)
                _loginInProgress.value = false
            }

            // clear previous saved credentials in case of new login operation
            if (!_biometricLoginEnabled.value)
                // Checks the raw toggle rather than the combined flag, so a stored session is kept
                // whenever the user has biometrics enabled, even for login types that cannot save
                // a new one.
                biometricLoginManager.clearSavedLoginSession()

            // Uses the local value, which also requires a Credentials or Register login, so other
            // login types never see the save prompt even with the toggle on.
            if (biometricLoginEnabled)
                _messages.emit(AuthResultContract.Message.SaveCredentialsWithBiometrics)
            else onBiometricsConfirmed()
        }.onFailure {
            _loginInProgress.value = false
        }
    }

    /**
     * Executes Login operation
     */
    fun logIn(email: String, password: String) = runAuthCall {
        state.logIn(email, password).execute()
    }

    /**
     * Executes Login with Apple operation
     */
    fun logInWithApple(data: AppleData) = runAuthCall {
        state.logInWithApple(data.token, data.redirectUrl).execute()
    }

    /**
     * Executes Login with Biometrics operation
     */
    fun logInWithBiometrics(email: String, password: String) = runAuthCall {
        state.logInWithBiometrics(email, password).execute()
    }

    /**
     * Executes Login with Facebook operation
     */
    fun logInWithFacebook(token: String, userId: String) = runAuthCall {
        // The state manager takes userId before token, the reverse of this method's parameters.
        state.logInWithFacebook(userId, token).execute()
    }

    /**
     * Executes Login with Plus ID operation
     */
    fun logInWithPlusId(user: AXSPlusIdUser) = runAuthCall {
        // The Plus ID is saved only if the status check succeeds; a failure of either reaches
        // runAuthCall.
        plusIDManager.checkPlusIdStatus(user).execute().mapCatching {
            state.savePlusId(user, it)
            it
        }
    }

    /**
     * Finishes Sign In via Biometrics
     */
    suspend fun onBiometricLoginSaved() {
        // Runs whatever finishAuth last stored; before any finishAuth it is a no-op.
        onBiometricsConfirmed()
    }

    /**
     * Executes sign up operation
     */
    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        isMarketingConsentAccepted: Boolean,
        acceptedLegalData: AXSLegalData,
        location: AXSLocation? = null
    ) = runAuthCall {
        state.signUp(
            firstName, lastName, email, password,
            isMarketingConsentAccepted, acceptedLegalData, location
        ).execute()
    }
}
