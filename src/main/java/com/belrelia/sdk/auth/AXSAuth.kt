/*
 * Declares the dependency-injection graph for sign-in as Koin modules and adds an `AXSSdk.auth`
 * accessor that resolves `AXSAuth` from the SDK container. `authModules` joins eight modules into
 * one list: state, analytics, managers, cache, providers, ui, api and biometrics. The last two are
 * built from the `AXSAuthConfig` passed in. `AuthManager` is a single built from managers,
 * repositories and every `SignOutTracker`-bound definition. The API singles each get a host from
 * `HostProvider`, and most build their own Gson-backed `JsonParser`. `UserInteractor` reaches
 * `AuthManager` and `ProfileManager` through the Koin instance only when its methods run.
 */
package com.belrelia.sdk.auth

import androidx.work.WorkManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.HostProvider
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.auth.analytics.AuthAnalytics
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.auth.api.AuthRepository
import com.belrelia.sdk.auth.api.ProtectedActionHandler
import com.belrelia.sdk.auth.api.UserInteractor
import com.belrelia.sdk.auth.api.accounts.AccountsApi
import com.belrelia.sdk.auth.api.accounts.CustomerInfoDeserializer
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.auth.api.auth.CommunicationDeserializer
import com.belrelia.sdk.auth.api.auth.CommunicationsSerializer
import com.belrelia.sdk.auth.api.auth.FlashSeatsPreferencesResponse
import com.belrelia.sdk.auth.api.auth.FlashUsersResponseDeserializer
import com.belrelia.sdk.auth.api.auth.SaveCommunicationsPayload
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponse
import com.belrelia.sdk.auth.api.auth.UserPreferenceResponseDeserializer
import com.belrelia.sdk.auth.api.auth.UserProfileInfoSerializer
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.JwtTokenDeserializer
import com.belrelia.sdk.auth.api.token.TokenDeserializer
import com.belrelia.sdk.auth.api.token.jwt.GetJwtTokenResult
import com.belrelia.sdk.auth.api.token.jwt.GetTokenApi
import com.belrelia.sdk.auth.api.token.legacy.LegacyTokenApi
import com.belrelia.sdk.auth.cache.CacheManager
import com.belrelia.sdk.auth.managers.AuthSecurityManager
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.auth.managers.MarketingNotificationsManager
import com.belrelia.sdk.auth.managers.MarketingNotificationsNotSupportedManager
import com.belrelia.sdk.auth.managers.MfaManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.managers.TokenResult
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginDisabledManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManager
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginManagerImpl
import com.belrelia.sdk.auth.managers.biometrics.BiometricLoginPromptManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.NotificationPermissionStateProvider
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.auth.providers.StubNotificationOptInStateProvider
import com.belrelia.sdk.auth.providers.StubNotificationPermissionStateProvider
import com.belrelia.sdk.auth.providers.cookies.CookieProvider
import com.belrelia.sdk.auth.providers.cookies.WebkitCookieProvider
import com.belrelia.sdk.auth.providers.facebook.FacebookLoginManager
import com.belrelia.sdk.auth.providers.facebook.FacebookSdkLoginManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.sync.LinkIdentityScheduler
import com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementViewModel
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerNonFlaggedProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.OtpStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.auth.ui.mfa.otp.entry.OtpViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel
import com.belrelia.sdk.auth.ui.mfa.otp.verification.VerificationCodeViewModel
import com.belrelia.sdk.auth.ui.notifications.AxsOptInTarget
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel
import com.belrelia.sdk.auth.legacy.ui.partner.PartnerLogInViewModel
import com.belrelia.sdk.auth.utils.AppIdQueryVerifier
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.ui.MessageQueue
import com.google.gson.GsonBuilder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Each read goes through `AXSSdk.get`, so the value comes from whichever container backs the SDK
 * at that moment; nothing is cached here.
 */
public val AXSSdk.auth: AXSAuth
    get() = get(AXSAuth::class)

private val state: Module = module {

    // `getAll()` collects every definition bound to `SignOutTracker`. In this file that is
    // `ProfileManager`, `CacheManager` and `FacebookSdkLoginManager`, so each of them takes part
    // in sign-out.
    single {
        AuthManager(
            profileManager = get(),
            cacheManager = get(),
            timeProvider = get(),
            analytics = get(),
            authRepository = get(),
            identityManager = get(),
            linkIdentityScheduler = get(),
            flashAccountsManager = get(),
            signInTrackers = getAll(),
            signOutTrackers = getAll(),
            sessionValidationPeriod = 2592000000L, // 30 days in milliseconds
            gdprManager = get(),
            authSecurityManager = get()
        )
    }
}

private val analytics: Module = module {

    // Declared as a factory, so each injection point gets a fresh `AuthAnalytics`.
    factory { AuthAnalytics(get()) }
}

private val managers: Module = module {

    // The extra binding lets this same single be found both as `ProfileManager` and in the
    // `SignOutTracker` list that `AuthManager` receives.
    single { ProfileManager(get(), get()) } bind SignOutTracker::class

    single { FlashAccountsManager(get(), get()) }

    single { MfaManager(get()) }

    single { AuthSecurityManager() }

    // Callers asking for `MarketingNotificationsManager` get the not-supported implementation.
    single<MarketingNotificationsManager> { MarketingNotificationsNotSupportedManager() }

    factory { ProtectedActionHandler() }

    // `androidContext()` only works if the Koin start-up declared an Android context; otherwise
    // resolving this single fails.
    single { LinkIdentityScheduler(WorkManager.getInstance(androidContext())) }

    single { AppIdQueryVerifier(get()) }
}

private val cache: Module = module {

    // Like `ProfileManager`, this single is also listed as a `SignOutTracker`.
    single { CacheManager(get()) } bind SignOutTracker::class
}

private val providers: Module = module {

    factory<CookieProvider> { WebkitCookieProvider() }

    // Because this is a factory, every lookup as `FacebookLoginManager` or through
    // `getAll<SignOutTracker>()` builds a new `FacebookSdkLoginManager`.
    factory { FacebookSdkLoginManager() } binds arrayOf(FacebookLoginManager::class, SignOutTracker::class)

    factory<NotificationPermissionStateProvider> { StubNotificationPermissionStateProvider() }

    factory<NotificationOptInStateProvider> { StubNotificationOptInStateProvider() }
}

/**
 * This module is also exposed on its own as `authUi`, so its view models can be loaded without the
 * rest of the sign-in graph.
 */
private val ui: Module = module {

    factory { LogInViewModel(get(), get(), get(), get()) }
    factory { PartnerLogInViewModel(get()) }
    // Parameters are read by position, so callers must pass `isFlagged` first and the type second,
    // even though `OtpViewModel` takes them in the reverse order.
    factory { (isFlagged: Boolean, type: AXSOtpType?) -> OtpViewModel(type, isFlagged, get(), get(), get(), get()) }
    // The `OtpManagerProvider` single is invoked as a function. The flag handed to it here is
    // `isCountrySupported`, not `isFlagged`.
    factory { (isFlagged: Boolean, phoneNumber: AXSAccountPhoneNumber?, isCountrySupported: Boolean) ->
        PhoneNumberViewModel(isFlagged, phoneNumber, get<OtpManagerProvider>()(isCountrySupported), get(), get(), get())
    }
    // Here the provider is invoked with the `isFlagged` parameter itself.
    factory { (isFlagged: Boolean) -> VerificationCodeViewModel(get<OtpManagerProvider>()(isFlagged), get(), get(), get()) }
    factory { (target: AxsOptInTarget) -> NotificationsSetupViewModel(target, get(), get(), get(), get()) }
    factory { (token: AXSAccessToken?) -> GDPRAgreementViewModel(token, get(), get(), get(), get(), get()) }

    single<OtpManagerProvider> { OtpManagerNonFlaggedProvider(get(), get()) }
    // Both types resolve to one shared instance, so state written through either one is seen by
    // the other.
    single<ProtectedActionStateManager> { ProtectedActionStateManager(get(), get()) } bind OtpStateManager::class

    single { LegacyFlowProvider(null) }

    // `AXSSdk.auth` is resolved when this single is first requested, so `AXSAuth` must already be
    // available by then. All three `AuthFlow` slots receive the same `navigation.logIn` value.
    single { AxsAuthProvider(get(), AuthFlow(AXSSdk.auth.navigation.logIn, AXSSdk.auth.navigation.logIn, AXSSdk.auth.navigation.logIn), get()) }
}

/**
 * A function rather than a val, so each call builds a new module that captures the given config
 * for `GetTokenApi`.
 */
private fun api(config: AXSAuthConfig) = module {

    single {
        ApiAuthenticator(get(), get(), get())
    }

    // `AuthApi` uses two hosts: Dotcom for `baseUrl` and UnifiedAccounts for the flash API. Its
    // parser carries five custom adapters that the container's shared `JsonParser` does not have.
    single {
        AuthApi(
            apiDelegate = get(),
            apiAuthenticator = get(),
            baseUrl = get<HostProvider>().getHost(AXSApiType.Dotcom),
            flashApiBaseUrl = get<HostProvider>().getHost(AXSApiType.UnifiedAccounts),
            appIdVerifier = get(),
            jsonParser = JsonParser(
                GsonBuilder().apply {
                    registerTypeAdapter(UserPreferenceResponse::class.java, UserPreferenceResponseDeserializer())
                    registerTypeAdapter(AXSProfileUpdateInfo::class.java, UserProfileInfoSerializer())
                    registerTypeAdapter(FlashSeatsPreferencesResponse::class.java, FlashUsersResponseDeserializer())
                    registerTypeAdapter(AXSUserProfile.CommunicationInfo::class.java, CommunicationDeserializer())
                    registerTypeAdapter(SaveCommunicationsPayload::class.java, CommunicationsSerializer())
                }.create()
            )
        )
    }

    // Unlike the neighbouring APIs, `IdentityApi` takes the container's `JsonParser` instead of
    // building its own.
    single {
        IdentityApi(
            apiDelegate = get(),
            baseUrl = get<HostProvider>().getHost(AXSApiType.UnifiedIdentity),
            apiAuthenticator = get(),
            jsonParser = get()
        )
    }

    single {
        AccountsApi(
            baseUrl = get<HostProvider>().getHost(AXSApiType.UnifiedAccounts),
            apiAuthenticator = get(),
            apiDelegate = get(),
            jsonParser = JsonParser(
                GsonBuilder().apply {
                    // Only `AXSCustomerInfo` gets a custom adapter here; other types use Gson's
                    // default mapping.
                    registerTypeAdapter(AXSCustomerInfo::class.java, CustomerInfoDeserializer())
                }.create()
            )
        )
    }

    single {
        // The two `get()` calls for `JwtTokenDeserializer` run while this single is created, so
        // those dependencies are resolved at the same moment as `GetTokenApi`.
        val gson = GsonBuilder().apply {
            registerTypeAdapter(
                GetJwtTokenResult::class.java,
                JwtTokenDeserializer(get(), get())
            )
        }.create()
        GetTokenApi(
            baseUrl = get<HostProvider>().getHost(AXSApiType.Login),
            authConfig = config,
            apiDelegate = get(),
            jsonParser = JsonParser(gson),
            urlManager = get()
        )
    }

    // Koin resolves all eight constructor arguments by their declared types, so each type must
    // have exactly one matching definition in the loaded modules.
    single { AuthRepository(get(), get(), get(), get(), get(), get(), get(), get()) }

    single {
        val gson = GsonBuilder().apply {
            // `TokenDeserializer` receives its dependency from the container when `LegacyTokenApi`
            // is first created.
            registerTypeAdapter(AXSAccessToken::class.java, TokenDeserializer(get()))
        }.create()
        LegacyTokenApi(
            apiDelegate = get(),
            baseUrl = get<HostProvider>().getHost(AXSApiType.Dotcom),
            appIdVerifier = get(),
            jsonParser = JsonParser(gson)
        )
    }

    // Passing the Koin instance, rather than the resolved managers, defers every lookup to the
    // moment an interactor method is called.
    single<UserInteractor> { buildUserInteractor(getKoin()) }
}

private fun buildUserInteractor(koin: Koin) = object : UserInteractor {
    // Each call looks up `AuthManager` again and returns its pending refresh result without
    // waiting for it.
    override fun getUpdatedToken(): AXSPendingResult<TokenResult> = koin.get<AuthManager>().refreshToken()

    override fun getUserProfile(): AXSUserProfile? = koin.get<ProfileManager>().profile

    override fun signOut(message: String?) {
        // Sign-out runs synchronously with the API method. The `SignedOut` message is then sent
        // from a `GlobalScope` coroutine, so it may arrive after this method has already returned.
        koin.get<AuthManager>().signOut(AXSSignOutMethod.API, message)
        GlobalScope.launch {
            koin.get<MessageQueue>().send(AuthMessage.SignedOut)
        }
    }

    override fun storeUserProfile(profile: AXSUserProfile) {
        koin.get<ProfileManager>().storeUserProfile(profile)
    }
}

/**
 * The enabled flag comes from `config.biometricLoginEnabled` and is checked once, when the single
 * is first created.
 */
private fun biometrics(enabled: Boolean) = module {
    single<BiometricLoginManager> {
        if (enabled) {
            BiometricLoginManagerImpl(
                biometricEncryptionManager = get(),
                biometricManager = get(),
                biometricConfirmationManager = get(),
                biometricLoginPromptManager = get(),
                cacheManager = get()
            )
        } else BiometricLoginDisabledManager()
    }

    // The prompt manager is registered whether or not biometrics are enabled.
    single { BiometricLoginPromptManager(androidContext()) }
}

/** The sign-in part's modules, which the plugin (AXSAuthPlugin.kt) loads. */
internal fun authModules(config: AXSAuthConfig): List<Module> =
    listOf(state, analytics, managers, cache, providers, ui, api(config), biometrics(config.biometricLoginEnabled))

/** The sign-in part's view models (the ui module), which the app's SDK container holds beside its own sign-in. */
internal val authUi: Module get() = ui
