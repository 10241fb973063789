/*
 * Declares the account landing screen's contract: the user actions it can send as events, and the
 * state it shows. Most state fields are flows that the screen observes for changes, while legals,
 * marketing support and the help URL stay fixed for each State copy.
 */
package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.regions.models.AXSLegalData
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal object AccountContract {
    sealed class Event : UIEvent {
        object ToggleBiometricAuth : Event()
        data class ToggleLocationServices(val enabled: Boolean) : Event()
        object UpdateLocationState : Event()
        object SignOut : Event()
        object UpdateBiometricState : Event()
    }

    /**
     * With no arguments, State shows a signed-out user, no home location or barcodes, location and
     * biometrics on, and zero unread notifications.
     */
    data class State(
        val authState: Flow<AuthState> = flowOf(AuthState.Unauthorized),
        val homeLocation: Flow<String?> = flowOf(null),
        val mobileIdBarcodes: Flow<List<Barcode>> = flowOf(emptyList()),
        val locationServicesEnabled: Flow<Boolean> = flowOf(true),
        val legals: AXSLegalData? = null,
        val marketingNotificationsSupported: Boolean = true,
        val biometricAuthEnabled: Flow<Boolean> = flowOf(true),
        val unreadNotifications: Flow<Int> = flowOf(0),
        val helpUrl: String = ""
    ) : UIState

    /**
     * Only Authorized carries a profile.
     */
    sealed class AuthState {
        object Unauthorized : AuthState()
        data class Authorized(val profile: AXSUserProfile) : AuthState()
    }
}
