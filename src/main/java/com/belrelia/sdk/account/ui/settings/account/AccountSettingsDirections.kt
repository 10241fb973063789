/*
 * Builds navigation directions from an AccountSettingsNavigation; each one wraps a navigate call
 * to one of its screens. atRoute rebuilds that navigation from the settings screen's own route, so
 * the other screens resolve under the same parent.
 */
package com.belrelia.sdk.account.ui.settings.account

import com.belrelia.sdk.account.navigation.AccountSettingsNavigation
import com.belrelia.sdk.account.navigation.FanAccountArgs
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Where the account settings lead: the screens of [settings], the graph that shows them (on its
 * own, or nested in the account graph).
 */
class AccountSettingsDirections(private val settings: AccountSettingsNavigation) : NavDirections() {

    fun changePassword() = navDirection { navigate(settings.changePassword) }

    fun socialAccounts() = navDirection { navigate(settings.socialAccounts) }

    fun bankAccounts() = navDirection { navigate(settings.bankAccounts) }

    fun changePhoneNumber() = navDirection { navigate(settings.changePhoneNumber) }

    /**
     * The OTP type goes along as the destination's argument.
     */
    fun otp(type: AXSOtpType) = navDirection { navigate(settings.otp, type) }

    /** The fan account page at [url], under [title]. */
    fun fanAccount(url: String, title: String) = navDirection { navigate(settings.fanAccount.fanAccount, FanAccountArgs(url, title)) }

    /**
     * The parent is everything before the route's last slash, so "account/accountSettings" gives
     * "account". A route with no slash, or one like "/accountSettings", gives null, the settings
     * graph on its own.
     */
    companion object {
        /** The directions of the settings screen shown at [route], the settings graph's own route ("…/accountSettings"). */
        fun atRoute(route: String): AccountSettingsDirections =
            AccountSettingsDirections(AccountSettingsNavigation(route.substringBeforeLast('/', "").ifEmpty { null }))
    }
}
