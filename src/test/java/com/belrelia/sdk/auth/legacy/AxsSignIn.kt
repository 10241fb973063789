/*
 * Builds the SDK's sign-in objects for tests, with every host resolved while a local AxsServer,
 * started from the accounts JSON file, is running. Kotlin runs property initializers and init
 * blocks in source order, so the server starts and its URL is set as the SettingHostResolver.HOST
 * system property before any resolver is built. The delegate, the host provider, the JSON parser
 * and the shared-preferences storage are passed to the APIs, the repository, the state managers
 * and the routing manager. Analytics event keys pile up in events, and stop() shuts the server and
 * clears the property once.
 */
package com.belrelia.sdk.auth.legacy

import android.content.Context
import axsserver.AxsServer
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.impl.FanAccountHostResolver
import com.belrelia.sdk.api.impl.IdentityHostResolver
import com.belrelia.sdk.api.impl.LoginHostResolver
import com.belrelia.sdk.api.impl.MessageCenterHostResolver
import com.belrelia.sdk.api.impl.NotificationsHostResolver
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.api.impl.UnifiedAccountsHostResolver
import com.belrelia.sdk.api.impl.UnifiedHostResolver
import com.belrelia.sdk.api.impl.UnifiedIdentityHostResolver
import com.belrelia.sdk.api.impl.UnifiedNotificationsHostResolver
import com.belrelia.sdk.api.impl.UnifiedSearchHostResolver
import com.belrelia.sdk.api.impl.UnifiedSocketsHostResolver
import com.belrelia.sdk.api.impl.UsersHostResolver
import com.belrelia.sdk.api.impl.WebHostResolver
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.legacy.managers.MfaManager
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.login.api.LoginApiRepository
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.time.TimeProvider
import data.AxsRepository
import java.io.File
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment

/** The SDK's sign-in objects joined as the SDK builds them, with every host pointed at a stand-in AXS server. */
internal class AxsSignIn {
    /**
     * Started as soon as the object is constructed; the init block below reads its url, so this
     * declaration must stay above it.
     */
    val server = AxsServer(File("stubs/axsserver/axs-accounts.json")).start()

    init {
        // Runs after the server starts and before context and hosts initialise, so the property is
        // already set when every resolver below is constructed.
        System.setProperty(SettingHostResolver.HOST, server.url)
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * No SDK token, app id or interceptor, with client id 1; notifyIpBlocked has an empty body, so
     * a blocked-IP report has no effect here.
     */
    val delegate = object : ApiDelegate {
        override val sdkToken: String? = null
        override val shortClientId = 1
        override val axsAppId: String? = null
        override val logRocketInterceptor: Interceptor? = null
        override fun notifyIpBlocked(url: String) {}
    }
    /**
     * One resolver per API type. Each gets the same context and delegate, except
     * SettingHostResolver, which is built from AXSApiType.Batch alone.
     */
    val hosts = HostProvider(
        UnifiedHostResolver(context, delegate), IdentityHostResolver(context, delegate), UsersHostResolver(context, delegate),
        NotificationsHostResolver(context, delegate), UnifiedIdentityHostResolver(context, delegate),
        UnifiedSearchHostResolver(context, delegate), UnifiedAccountsHostResolver(context, delegate), WebHostResolver(context, delegate),
        MessageCenterHostResolver(context, delegate), UnifiedNotificationsHostResolver(context, delegate), LoginHostResolver(context, delegate),
        UnifiedSocketsHostResolver(context, delegate), FanAccountHostResolver(context, delegate), SettingHostResolver(AXSApiType.Batch),
    )
    val json = JsonParser(com.google.gson.Gson())
    /**
     * Backed by the app's private "auth" shared preferences, so anything stored through it stays
     * for the life of the test application.
     */
    val storage = object : CacheStorageProvider {
        override val prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
    }

    /**
     * A single AuthApi instance, passed to the repository, AuthStateManager, MfaManager and
     * PlusIDManager, so all of them share it.
     */
    val api = AuthApi(delegate, hosts.getHost(AXSApiType.Dotcom), hosts.getHost(AXSApiType.UnifiedAccounts), json)
    /** A repository on the same storage, as the next start of the app would build it. */
    fun newRepository() = AuthRepository(
        api,
        AccountsApi(hosts.getHost(AXSApiType.UnifiedAccounts), delegate, json),
        IdentityApi(delegate, hosts.getHost(AXSApiType.UnifiedIdentity), json),
        GetTokenApi(hosts.getHost(AXSApiType.Login), delegate, json),
        LegacyTokenApi(delegate, hosts.getHost(AXSApiType.Dotcom), json),
        LoginManager(LoginApiRepository(LoginApi(delegate, hosts.getHost(AXSApiType.Login), json))),
        CacheManager(storage),
        TimeProvider(),
    )
    /**
     * The repository the state and profile managers use; later calls to newRepository() make
     * separate instances over the same storage.
     */
    val repository = newRepository()
    val state = AuthStateManager(api, repository)
    /**
     * The OTP manager gets its own MfaManager, and each TimeProvider here is a separate instance.
     */
    val otp = OtpAuthStateManager(MfaManager(api, TimeProvider()), TimeProvider())
    /**
     * Receives only the key of each trackEvent call, in call order; the event arguments are
     * dropped and screen views are not recorded.
     */
    val events = mutableListOf<String>()
    val routing = AuthRoutingManager(
        state,
        ProfileManager(repository, state),
        PlusIDManager(api),
        AuthAnalytics(object : AnalyticsTracker {
            override fun trackEvent(key: String, vararg args: Pair<String, Any>) {
                events += key
            }

            override fun trackScreenView(label: String?) {}
        }),
        object : BiometricLoginManager {
            // Biometric login is always reported as unsupported, and clearing a saved session does
            // nothing.
            override val biometricLoginSupport = BiometricManager.BiometricSupportStatus.Unsupported
            override fun clearSavedLoginSession() {}
        },
    )
    val axsRepository = AxsRepository(delegate, hosts.getHost(AXSApiType.FanAccount), json)

    /**
     * Set on the first stop() so a second call returns at once and leaves the server and the
     * property alone.
     */
    private var stopped = false

    fun stop() {
        if (stopped) return
        stopped = true
        server.stop()
        // Removes the property so it does not outlast this server.
        System.clearProperty(SettingHostResolver.HOST)
    }
}
