/*
 * Builds the landing's state from the managers' flows and turns landing events into manager calls.
 * Creating the view model starts a notification reload in viewModelScope, so the unread count can
 * refresh while the landing is open.
 */
package com.belrelia.sdk.account.ui.landing

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.ui.base.BaseFlowViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The account landing: who is signed in, the home location, the count of unread inbox messages
 * (the inbox is loaded when the landing opens), location services (on unless the user turned them
 * off or the app may not read the location) and sign-out. The SDK here keeps no biometric session,
 * so that toggle keeps the contract's default.
 */
internal class AccountViewModel(
    private val authManager: AuthManager,
    private val settingsManager: SettingsManager,
    private val notificationManager: NotificationManager,
    private val locationManager: LocationManager,
) : BaseFlowViewModel<AccountContract.State, AccountContract.Event, UIEffect>() {

    init {
        viewModelScope.launch { notificationManager.reloadNotifications().execute() }
    }

    /**
     * Each field is a mapped flow, not a value. An address line wins, else the coordinates show as
     * "40.7, -74.0". Unread counts the messages with read false, so 5 messages with 2 read give 3.
     */
    override fun createInitialState() = AccountContract.State(
        authState = authManager.authState.map {
            // Only the Authorized state keeps its user; any other auth state shows as
            // unauthorized.
            if (it is AuthState.Authorized) AccountContract.AuthState.Authorized(it.user) else AccountContract.AuthState.Unauthorized
        },
        homeLocation = settingsManager.homeLocation.map { location -> location?.let { it.addressLine ?: "${it.latitude}, ${it.longitude}" } },
        unreadNotifications = notificationManager.notifications.map { notifications -> notifications.count { !it.read } },
        locationServicesEnabled = locationManager.locationEnabled,
    )

    override fun handleEvent(event: AccountContract.Event) {
        // Switching on clears the force-disable flag and switching off sets it; any event not
        // listed here does nothing.
        when (event) {
            AccountContract.Event.SignOut -> authManager.signOut(AXSSignOutMethod.Manual)
            is AccountContract.Event.ToggleLocationServices -> locationManager.setLocationServicesForceDisabled(!event.enabled)
            AccountContract.Event.UpdateLocationState -> locationManager.updateLocationState()
            else -> {}
        }
    }
}
