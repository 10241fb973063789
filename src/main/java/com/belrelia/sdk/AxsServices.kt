/*
 * Builds one Koin module for AXSSdk's container that defines the SDK's services, most of them as
 * singletons built on first request. Each API gets its host through a SettingHostResolver made for
 * its API type. Sign-in, sign-out, orders, location, events and notifications each get their
 * managers and their included UI modules here. Modules kept as top-level values are cleared, while
 * this function runs, of instances an earlier container made, so a second container built from
 * this module starts fresh.
 */
package com.belrelia.sdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.account.temp.AXSTempAccount
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.account.accountUi
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.analytics.StubAnalyticsTracker
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.legacy.managers.MfaManager
import com.belrelia.sdk.auth.legacy.managers.PlusIDManager
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.legacy.ui.AuthRoutingManager
import com.belrelia.sdk.auth.legacy.ui.mfa.otp.OtpAuthStateManager
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.cache.preferencesStorage
import com.belrelia.sdk.events.AXSEvents
import com.belrelia.sdk.events.api.EventsSearchApi
import com.belrelia.sdk.events.eventsUi
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.events.managers.SearchManager
import com.belrelia.sdk.location.api.LocationLookupApi
import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.location.api.SearchLocationsApi
import com.belrelia.sdk.location.managers.DeviceLocationProvider
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.login.api.LoginApiRepository
import com.belrelia.sdk.login.managers.LoginManager
import com.belrelia.sdk.notifications.AXSNotifications
import com.belrelia.sdk.notifications.NotificationHelper
import com.belrelia.sdk.notifications.analytics as notificationsAnalytics
import com.belrelia.sdk.notifications.api as notificationsApi
import com.belrelia.sdk.notifications.managers as notificationsManagers
import com.belrelia.sdk.notifications.ui as notificationsUi
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.tickets.api.OrdersApi
import com.belrelia.sdk.tickets.api.RefundApi
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.tickets.api.MobileIdApi
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler
import com.belrelia.sdk.tickets.notifications.schedulers.SdkDayOfEventNotificationScheduler
import com.belrelia.sdk.time.TimeProvider
import com.google.gson.Gson
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The SDK's sign-in, orders, refunds, regions, location, events search and inbox services and the
 * day-of-event scheduler, for AXSSdk's container (the SDK's own set-up, Setup.kt, is still out).
 * Each API's host is the axs.host setting, read when the service is first asked for.
 */
@OptIn(KoinInternalApi::class)
fun axsServicesModule(context: Context): Module = module {
    // The tickets definitions are added to whatever container loads this module.
    includes(com.belrelia.sdk.tickets.tickets)
    // Makes a new resolver on every call; its host is read where it is used, inside the
    // definitions below.
    fun host(type: AXSApiType) = SettingHostResolver(type)

    // A fixed delegate: no SDK token, app id or logging interceptor, a client id of 1, and notices
    // of blocked IPs are ignored.
    single<ApiDelegate> {
        object : ApiDelegate {
            override val sdkToken: String? = null
            override val shortClientId = 1
            override val axsAppId: String? = null
            override val logRocketInterceptor: Interceptor? = null
            override fun notifyIpBlocked(url: String) {}
        }
    }
    // One Gson-backed parser, shared by every API that asks for a JsonParser.
    single { JsonParser(Gson()) }
    // One TimeProvider, shared by every service that asks for one.
    single { TimeProvider() }
    // Each get() fills a remaining parameter by its type from this container.
    single { AuthApi(get(), host(AXSApiType.Dotcom).host, host(AXSApiType.UnifiedAccounts).host, get()) }
    single {
        // The account, identity, token and login APIs and the cache are built inline, so they
        // belong to this repository alone and are not shared container entries; the cache keeps
        // its data in "axs_auth" storage.
        AuthRepository(
            get(),
            AccountsApi(host(AXSApiType.UnifiedAccounts).host, get(), get()),
            IdentityApi(get(), host(AXSApiType.UnifiedIdentity).host, get()),
            GetTokenApi(host(AXSApiType.Login).host, get(), get()),
            LegacyTokenApi(get(), host(AXSApiType.Dotcom).host, get()),
            LoginManager(LoginApiRepository(LoginApi(get(), host(AXSApiType.Login).host, get()))),
            CacheManager(preferencesStorage(context, "axs_auth")),
            get(),
        )
    }
    // One AuthStateManager per container, made on first request like the other singles.
    single { AuthStateManager(get(), get()) }
    // A sign-out is told to each SignOutTracker bound here (the orders).
    single { AuthManager(get(), get(), getAll()) }
    single { ProfileManager(get(), get()) }
    includes(com.belrelia.sdk.account.accountSettingsModule(context))
    // The sign-in screens (AXSSignInActivity, AXSSignUpActivity): a routing manager of their own
    // each, on the one sign-in state; no biometric session is saved yet.
    factory {
        // A factory, so each get makes a new routing manager. The tracker falls back to a stub
        // only when no AnalyticsTracker is bound, and one is bound further down.
        AuthRoutingManager(
            get(), get<ProfileManager>(), PlusIDManager(get()), AuthAnalytics(getOrNull<AnalyticsTracker>() ?: StubAnalyticsTracker()),
            object : BiometricLoginManager {
                // Always reported as unsupported, and clearing a saved session does nothing.
                override val biometricLoginSupport = BiometricManager.BiometricSupportStatus.Unsupported
                override fun clearSavedLoginSession() {}
            },
        )
    }
    // The sign-in's code step: its OTP state (the log-in form starts it on a held sign-in, the code
    // screen reads it through the OTP manager provider) and AXSAuth.kt's view models, the form's
    // and the code screen's among them.
    single { OtpAuthStateManager(MfaManager(get(), get()), get()) }
    // authUi is included here and, further down, cleared of instances an earlier container made.
    includes(com.belrelia.sdk.auth.authUi)
    // A viewModel definition, so Koin keeps one per ViewModelStoreOwner rather than one for the
    // whole container.
    viewModel { SignUpViewModel(get(), get(), get(), get()) }
    // The sign-in plugin (AXSAuth) and the view models of its graph's other screens.
    single { AXSAuth() }
    includes(com.belrelia.sdk.auth.legacy.authLegacyUi)
    // The temporary account's confirmation (AXSTempAccount).
    single { AXSTempAccount() }
    includes(com.belrelia.sdk.account.temp.module)

    // bind makes this same instance one of the SignOutTrackers that getAll hands to AuthManager
    // above.
    single { OrdersManager(OrdersApi(host(AXSApiType.Dotcom).host, get(), get()), get(), get()) } bind SignOutTracker::class
    single { RefundManager(RefundApi(host(AXSApiType.Dotcom).host, get(), get()), get(), get()) }
    single { RegionsManager(LocalesApi(host(AXSApiType.Dotcom).host, get(), get())) }
    // A protected change's code (ProtectedActionStateManager, AXSAuth.kt's ui module) goes with the
    // user's token. That module is a value: the single instances an earlier container made in it go.
    single { com.belrelia.sdk.auth.managers.MfaManager(get()) }
    // This runs each time the module is built, before any container loads it; every authUi
    // definition drops what it holds, so the next request there makes a new instance.
    com.belrelia.sdk.auth.authUi.mappings.values.forEach(InstanceFactory<*>::dropAll)
    // These APIs receive the resolver itself, not a host string read here.
    single { LocationRepository(SearchLocationsApi(host(AXSApiType.UnifiedSearch), get(), get()), LocationLookupApi(host(AXSApiType.UnifiedSearch), get(), get())) }
    // Location services (the account page's switch): the device's location, and whether the user
    // turned them off, kept for the next start.
    single { LocationManager(get(), com.belrelia.sdk.location.cache.CacheManager(preferencesStorage(context, "axs_location")), DeviceLocationProvider(context)) }
    // Search, paging and location all use the UnifiedSearch type, but every host call builds a
    // separate resolver.
    single { SearchManager(EventsSearchApi(host(AXSApiType.UnifiedSearch), get(), get())) }
    single { PagedEventsManager(get()) }
    // The events part's pages (AXSEvents).
    includes(eventsUi)
    single { AXSEvents() }
    // The notifications plugin (AXSNotifications; its modules, AXSNotificationsKt, read the context
    // and the hosts from the container). A module keeps its single instances, so a new container
    // drops those an earlier one made.
    single<Context> { context }
    single {
        // Fourteen resolvers, one per API type, passed on as resolvers rather than as hosts.
        HostProvider(
            host(AXSApiType.Dotcom), host(AXSApiType.Identity), host(AXSApiType.Users), host(AXSApiType.Notifications),
            host(AXSApiType.UnifiedIdentity), host(AXSApiType.UnifiedSearch), host(AXSApiType.UnifiedAccounts), host(AXSApiType.Web),
            host(AXSApiType.MessageCenter), host(AXSApiType.UnifiedNotifications), host(AXSApiType.Login), host(AXSApiType.UnifiedSockets),
            host(AXSApiType.FanAccount), host(AXSApiType.Batch),
        )
    }
    // Binds a StubAnalyticsTracker as the AnalyticsTracker that the definitions here ask for.
    single<AnalyticsTracker> { StubAnalyticsTracker() }
    // onEach clears each listed module while this function runs, before includes takes the list.
    includes(listOf(notificationsApi, notificationsManagers, notificationsAnalytics, notificationsUi).onEach { it.mappings.values.forEach(InstanceFactory<*>::dropAll) })
    single { AXSNotifications() }
    // The account part's pages (AXSAccount).
    includes(accountUi(context))
    // AXSAccount takes the context directly rather than from the container.
    single { AXSAccount(context) }

    single { DayOfEventManager(context, get(), get()) }
    // The your-events screen's services that need the context.
    single { ConnectionProvider(context) }
    // Mobile ID talks to the Dotcom host, as orders and refunds do.
    single { MobileIdUserManager(context, MobileIdApi(host(AXSApiType.Dotcom).host, get(), get()), get()) }
    // Bound only under the scheduler interface, so callers must ask for
    // DayOfEventNotificationScheduler.
    single<DayOfEventNotificationScheduler> {
        // The reminder opens the app as its launcher does.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        // Uses request code 0 and FLAG_IMMUTABLE, so senders cannot fill in the intent; without a
        // launch activity, an empty Intent is wrapped instead.
        SdkDayOfEventNotificationScheduler(
            context, get(), get(), NotificationHelper(context), NotificationPermissionManager(context),
            PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE),
        )
    }
}
