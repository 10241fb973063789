/*
 * View models of signed-in screens get a sign-in state taken from the profile flow alone. A kept
 * profile means Authorized and none means Unauthorized, so SignedOut is never emitted here, unlike
 * in AuthManager's state.
 */
package com.belrelia.sdk.auth.ui.base.authorized

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * A screen's view model for a signed-in user: the sign-in state as the kept profile gives it
 * (authorized while a profile is kept) and sign-out.
 */
abstract class AxsAuthorizedViewModel<State : UIState, Event : UIEvent, Effect : UIEffect>(
    protected val profileManager: ProfileManager,
) : BaseViewModel<State, Event, Effect>() {

    /**
     * Mapping the profile StateFlow gives a plain Flow, which is not a StateFlow. Each collector
     * runs the map on its own.
     */
    val authState: Flow<AuthState> = profileManager.getProfileFlow().map { profile ->
        profile?.let { AuthState.Authorized(it) } ?: AuthState.Unauthorized
    }

    /**
     * Whether the sign-in under way was started from this screen. The SDK's screens here are shown
     * once the user has signed in, so none starts one.
     */
    protected val authenticationInitiatedFromCurrentScreen: StateFlow<Boolean> = MutableStateFlow(false)

    /** Clears the screen's state; subclasses end the session. */
    open fun signOut() {
        // Only the screen state is reset here. The session stays as it is unless an override ends
        // it.
        resetState()
    }
}
