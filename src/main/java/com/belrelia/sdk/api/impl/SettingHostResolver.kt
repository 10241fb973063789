package com.belrelia.sdk.api.impl

import android.content.Context
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver

/**
 * The host of one API from the app's setting: the system property "axs.host.<type>" (such as
 * axs.host.Login), else "axs.host", the base URL of every AXS API.
 */
open class SettingHostResolver(private val type: AXSApiType) : HostResolver {
    override val host: String
        get() = System.getProperty("$HOST.${type.name}") ?: System.getProperty(HOST)
            ?: error("No host is set for the AXS ${type.name} API ($HOST)")

    companion object {
        const val HOST = "axs.host"
    }
}

// The resolvers the SDK's set-up (Setup.kt) builds, one per API type, in its order.
class UnifiedHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Dotcom)
class IdentityHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Identity)
class UsersHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Users)
class NotificationsHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Notifications)
class UnifiedIdentityHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.UnifiedIdentity)
class UnifiedSearchHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.UnifiedSearch)
class UnifiedAccountsHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.UnifiedAccounts)
class WebHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Web)
class MessageCenterHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.MessageCenter)
class UnifiedNotificationsHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.UnifiedNotifications)
class LoginHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.Login)
class UnifiedSocketsHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.UnifiedSockets)
class FanAccountHostResolver(context: Context, apiDelegate: ApiDelegate) : SettingHostResolver(AXSApiType.FanAccount)
