/*
 * Maps each account-screen action to navigation toward a route, which is looked up at call time
 * from the SDK's account, auth or tickets module. Location and app settings go through
 * axsAppDirection, which hands the isAxsApp flag to configurableDirection. All other routes use
 * navDirection.
 */
package com.belrelia.sdk.account.ui.landing

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.getAccount
import com.belrelia.sdk.auth.getAuth
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * isAxsApp defaults to true, so locationSettings and appSettings are enabled unless a caller
 * passes false.
 */
public class AccountDirections(
    private val isAxsApp: Boolean = true
) : NavDirections() {

    /**
     * Goes up instead of to a route: navigateUp gets true plus the caller's safeNavigation, and
     * allowActivityFinish is not passed on.
     */
    override fun close(allowActivityFinish: Boolean, safeNavigation: Boolean) =
        navDirection { navigateUp(true, safeNavigation) }

    public fun logIn() = navDirection { navigate(AXSSdk.getAuth().ui.login) }

    public fun mobileId() = navDirection { navigate(AXSSdk.getTickets().ui.mobileId) }

    public fun about() = navDirection { navigate(AXSSdk.getAccount().navigation.about) }

    public fun accountSettings() = navDirection { navigate(AXSSdk.getAccount().navigation.settings) }

    public fun appNotificationSettings() =
        navDirection { navigate(AXSSdk.getAccount().navigation.notificationSettings) }

    public fun locationSettings() =
        axsAppDirection { navigate(AXSSdk.getAccount().navigation.locationSettings) }

    public fun appSettings() = axsAppDirection { navigate(AXSSdk.getAccount().navigation.appSettings) }

    public fun notifications() =
        navDirection { navigate(AXSSdk.getAccount().navigation.quickAccess.notifications) }

    public fun orderHistory() =
        navDirection { navigate(AXSSdk.getAccount().navigation.quickAccess.orders) }

    // Direction that is only enabled when running inside the AXS app
    private fun axsAppDirection(block: AxsNavHostController.() -> Unit) = configurableDirection(isAxsApp, block)
}
