/*
 * Creates an account from the sign-up form. Each form value lives in a private mutable flow, and
 * the state hands them to the screen as read-only flows, with the base class's authInProgress as
 * the in-progress flag. Change events only write those flows. SignUp checks that the terms are
 * accepted, clears the error and then runs logIn. Inside it, the current locale's legal data is
 * fetched and passed, with the trimmed names and email, to routingManager.signUp. The base class's
 * routing callbacks then report back here. A failure or a required extra step becomes error text,
 * and a completed sign-in runs the parent's handling before sending SignedUp.
 */
package com.belrelia.sdk.auth.legacy.ui.signup

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingViewModel
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSLoginType
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow

/** Creates an account through the routing manager, with the legal terms of the user's locale once accepted. */
internal class SignUpViewModel(
    routingManager: AuthRoutingManager,
    messageQueue: MessageQueue,
    asyncLoader: AsyncLoader,
    private val regionsManager: RegionsManager,
) : AuthRoutingViewModel<SignUpContract.State, SignUpContract.Event, SignUpContract.Effect>(routingManager, messageQueue, asyncLoader) {
    private val firstName = MutableStateFlow("")
    private val lastName = MutableStateFlow("")
    private val email = MutableStateFlow("")
    private val password = MutableStateFlow("")
    private val termsAccepted = MutableStateFlow(false)
    private val marketingConsent = MutableStateFlow(false)
    private val error = MutableStateFlow<String?>(null)

    /**
     * The in-progress flag comes from the base class, so the button follows the routing's own
     * progress rather than a local flag.
     */
    override fun createInitialState() = SignUpContract.State(
        firstName, lastName, email, password, termsAccepted, marketingConsent, error, authInProgress,
    )

    init {
        // Runs once, when the view model is created.
        initRouting()
    }

    /**
     * Field events only write their flow; SignUp is the only event that calls out.
     */
    override suspend fun handleEventAsync(event: SignUpContract.Event) {
        when (event) {
            is SignUpContract.Event.ChangeFirstName -> firstName.value = event.value
            is SignUpContract.Event.ChangeLastName -> lastName.value = event.value
            is SignUpContract.Event.ChangeEmail -> email.value = event.value
            is SignUpContract.Event.ChangePassword -> password.value = event.value
            is SignUpContract.Event.AcceptTerms -> termsAccepted.value = event.accepted
            is SignUpContract.Event.ConsentToMarketing -> marketingConsent.value = event.consent
            // SignUp does nothing while the terms are unaccepted, even if the event arrives
            // anyway.
            SignUpContract.Event.SignUp -> if (termsAccepted.value) {
                // Clears the last error before the new attempt, so an old message does not stay
                // beside a new result.
                error.value = null
                logIn {
                    // A failed locale request or missing locale data gives a default
                    // AXSLegalData(), so sign-up goes ahead with default legal data rather than
                    // stopping.
                    val legal = regionsManager.getSupportedLocales(false).execute().getOrNull()?.currentLocaleData ?: AXSLegalData()
                    // Names and email are trimmed, so " Ann " is sent as "Ann". The password is
                    // sent as typed.
                    routingManager.signUp(firstName.value.trim(), lastName.value.trim(), email.value.trim(), password.value, marketingConsent.value, legal)
                }
            }
        }
    }

    override fun onRoutingError(e: Throwable) {
        // Uses fixed text when the throwable has no message.
        error.value = e.message ?: "The account could not be created"
    }

    override fun goToAuthStep(step: AXSAuthRequirementData) {
        // This form does not navigate to the required step; it shows the step's requirement as
        // error text instead.
        error.value = "This account needs a step first: ${step.requirement}"
    }

    override suspend fun onSignedIn(profile: AXSUserProfile, loginType: AXSLoginType) {
        // The parent's sign-in handling runs first, and only then does the form send SignedUp.
        super.onSignedIn(profile, loginType)
        setEffect { SignUpContract.Effect.SignedUp }
    }
}
