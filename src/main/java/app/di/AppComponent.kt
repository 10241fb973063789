/*
 * Wires the application's object graph by hand. The constructor takes eight module objects. Every
 * field is a holder built from this component and an integer index, and the indices 0 through 79
 * each appear exactly once. Two holders start empty and are bound in init blocks, so the order of
 * declarations matters. The companion and member factory methods read shared instances through
 * get() and a cast, and build fresh helper objects on every call, so each new service graph reuses
 * the held instances but not the helpers.
 */
package app.di

import A.x_2
import account.AccountSource
import agent.UserAgentInfo
import analytics.AnalyticsSettings
import android.content.SharedPreferences
import android.os.Build
import api.ApiRepository
import axs.AxsClient
import bindings.BindingsModule
import cache.SessionCache
import com.synotec.source.tutorial.model.v1.TutorialV1JsonConfigurationStrategy
import com.synotec.source.tutorial.model.v2.TutorialV2JsonConfigurationStrategy
import com.belrelia.sdk.account.ui.settings.account.a_2
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppInfo
import connectivity.NetworkStatus
import consent.ConsentStore
import core.TaggedAction
import core.WebViewUpdate
import datastore.PrefsStore
import dates.DateFormatting
import datetime.AegDateTimeFormatter
import datetime.ClockProvider
import device.DeviceEnvironment
import domain.AppDomainSettingsProvider
import environment.EnvironmentModule
import exclusion.ExcludedItemsList
import exclusion.ExcludedItemsRepository
import features.FeatureLocator
import filter.RequestFilter
import items.ItemsService
import java.util.Locale
import java.util.Objects
import location.LocationProvider
import modules.AppModule
import modules.DataModule
import monitoring.HttpClientRegistry
import network.AegApiHeadersInterceptor
import network.HttpClientConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import parsing.JsonParser
import payments.PaymentsClient
import preferences.AxsPreferences
import presentation.ContentLoader
import presentation.DateLabels
import providers.AppSettingsProvider
import providers.DomainSettingsProvider
import providers.EventsProvider
import providers.ItemsProvider
import remoteconfig.RemoteConfig
import requests.RequestFactory
import requests.RequestHandler
import session.SessionSettings
import settings.SettingsModule
import shared.CompositeModel
import sources.SettingsSource
import storage.SharedPrefsRepository
import stores.AnalyticsStore
import tickets.TicketSync
import tracking.AnalyticsTracker
import tutorial.TutorialFeatureChecker
import ui.ConfigurationProcessor
import ui.DisplayFormatter
import validation.JsonValidator

/**
 * appContext.a is used as the Android Context everywhere below: packageName, applicationContext
 * and FirebaseAnalytics.getInstance are called on it. uuidFactory and dispatcher have the same
 * type, WebViewUpdate.
 */
class AppComponent(
    val appContext: Db.a_2,
    val uuidFactory: WebViewUpdate,
    val environment: EnvironmentModule,
    val appInfo: AppModule,
    val tokenStore: DataModule,
    val networkMonitor: SettingsModule,
    val deviceInfo: BindingsModule,
    val dispatcher: WebViewUpdate,
) : Priority, A8.a_2, l9.a_2, Ue.a_2, Xe.c_2, Xe.h_2, Ze.a_2 {
    val self = this
    /**
     * The index does not follow declaration order; this field gets 1 while domainSettings gets 0.
     * Moving a line therefore keeps its index, but editing an index changes what the holder is
     * built with.
     */
    val appSettings = a_2.b(this, 1)
    val analyticsSettings = a_2.b(this, 3)
    val userSession = a_2.b(this, 2)
    val domainSettings = a_2.b(this, 0)
    val remoteConfig = a_2.b(this, 4)
    val dateTimeFormatter = a_2.b(this, 5)
    val sessionCache = a_2.b(this, 6)
    val requestFactory = af.b_2.a(SwitchingProvider(this, 7))
    val itemsProvider = a_2.b(this, 10)
    val sessionTimeout = a_2.b(this, 11)
    val networkStatus = a_2.b(this, 9)
    val locationProvider = a_2.b(this, 12)
    val offlineCache = a_2.b(this, 13)
    val appStateMonitor = a_2.b(this, 8)
    val storageFactory = a_2.b(this, 17)
    val accountSource = a_2.b(this, 16)
    val itemsSource = a_2.b(this, 18)
    val eventsProvider = a_2.b(this, 19)
    val loggingInterceptor = a_2.b(this, 21)
    val apiHeadersInterceptor = a_2.b(this, 22)
    val sessionSettings = a_2.b(this, 20)
    val analyticsStore = a_2.b(this, 25)
    val experimentsStore = a_2.b(this, 26)
    val dataStore = a_2.b(this, 27)
    val syncManager = af.b_2.a(SwitchingProvider(this, 28))
    val notificationBuilder = af.b_2.a(SwitchingProvider(this, 29))
    val imageLoader = af.b_2.a(SwitchingProvider(this, 30))
    val retryPolicy = af.b_2.a(SwitchingProvider(this, 31))
    val cacheWarmer = af.b_2.a(SwitchingProvider(this, 32))
    val push = af.b_2.a(SwitchingProvider(this, 33))
    val deepLinkRouter = af.b_2.a(SwitchingProvider(this, 34))
    val excludedItemsList = af.b_2.a(SwitchingProvider(this, 35))
    val appDomainSettings = af.b_2.a(SwitchingProvider(this, 36))
    /**
     * These two holders are created without a delegate and get one in the init blocks below.
     * createItemsService, createSharedPrefsRepository, createTutorialModel and
     * provideApiRepository all call featureLocator.get().
     */
    val featureLocator = af.a_2<Any>()
    val circularProvider = af.a_2<Any>()
    val checkoutClient = a_2.b(this, 37)
    val seatMapService = a_2.b(this, 39)
    val eventsHttpClient = a_2.b(this, 41)
    val mapStore = a_2.b(this, 40)
    val venueCache = a_2.b(this, 38)
    val clock = SwitchingProvider(this, 43)
    val pushToken = a_2.b(this, 42)
    val jsonParser = a_2.b(this, 45)
    /**
     * axsApi stays unwrapped here because provideAxsClient wraps it itself on each call.
     */
    val axsApi = SwitchingProvider(this, 46)
    val paymentsClient = a_2.b(this, 47)
    val ticketSync = a_2.b(this, 48)
    val loginClient = a_2.b(this, 44)
    val wishlistStore = a_2.b(this, 50)
    val profileStore = a_2.b(this, 49)
    val logger = SwitchingProvider(this, 24)

    init {
        // The deferred provider may be bound only once.
        val delegate = a_2.b(this, 23)
        // Kotlin runs property initializers and init blocks in source order. This block therefore
        // runs after every field above it and before sharedPreferences. A non-null b means a
        // delegate is already bound, and the throw stops it from being replaced.
        if (featureLocator.b != null) {
            throw IllegalStateException()
        }
        featureLocator.b = delegate
    }

    val sharedPreferences = a_2.b(this, 51)

    init {
        // Same single-binding rule, with index 15. Index 15 is used nowhere else, and
        // lazyAnalytics is declared after this block, so it is created only once circularProvider
        // has its delegate.
        val delegate = a_2.b(this, 15)
        if (circularProvider.b != null) {
            throw IllegalStateException()
        }
        circularProvider.b = delegate
    }

    val lazyAnalytics = af.e_2.a(SwitchingProvider(this, 14))
    val lazyHttpClient = af.e_2.a(SwitchingProvider(this, 52))
    val cookieJar = a_2.b(this, 56)
    val languageSettings = a_2.b(this, 55)
    val localeProvider = a_2.b(this, 54)
    val lazyTutorial = af.e_2.a(SwitchingProvider(this, 53))
    val regionSettings = a_2.b(this, 59)
    val consentStore = a_2.b(this, 58)
    val lazyItems = af.e_2.a(SwitchingProvider(this, 57))
    val geoCache = a_2.b(this, 60)
    val searchHistory = a_2.b(this, 61)
    val recentEvents = a_2.b(this, 62)
    val favorites = a_2.b(this, 63)
    val reminders = a_2.b(this, 64)
    val calendarSync = a_2.b(this, 65)
    val shareLinks = a_2.b(this, 67)
    val ratingPrompt = a_2.b(this, 68)
    val promoCodes = a_2.b(this, 66)
    val waitlist = a_2.b(this, 69)
    val seasonPasses = a_2.b(this, 70)
    val transferTickets = a_2.b(this, 71)
    /**
     * Indices 72 to 79 are consecutive and all use the af.b_2.a form.
     */
    val lazyDomain = af.b_2.a(SwitchingProvider(this, 72))
    val lazyPayments = af.b_2.a(SwitchingProvider(this, 73))
    val lazyAccount = af.b_2.a(SwitchingProvider(this, 74))
    val lazySeats = af.b_2.a(SwitchingProvider(this, 75))
    val lazyVenues = af.b_2.a(SwitchingProvider(this, 76))
    val lazyNotifications = af.b_2.a(SwitchingProvider(this, 77))
    val lazyFavorites = af.b_2.a(SwitchingProvider(this, 78))
    val lazyPromos = af.b_2.a(SwitchingProvider(this, 79))

    companion object {
        // Builds a new ApiRepository on each call. Shared instances come from the holders, while
        // ConfigurationProcessor, RequestFilter, the items service and the validator are created
        // fresh. A holder that returns an object of another type makes its cast throw
        // ClassCastException.
        @JvmStatic
        fun provideApiRepository(component: AppComponent): ApiRepository {
            val configurationProcessor = ConfigurationProcessor(
                component.appContext.a,
                component.eventsHttpClient.get() as ClockProvider,
                component.domainSettings.get() as DomainSettingsProvider,
            )
            val appSettings = component.appSettings.get() as AppSettingsProvider
            val featureLocator = component.featureLocator.get() as FeatureLocator
            // createItemsService builds a whole new subgraph, including a new RequestHandler,
            // SettingsSource and DisplayFormatter, so this call is not cheap.
            val itemsService = component.createItemsService()
            val requestFilter = RequestFilter(
                component.networkStatus.get() as NetworkStatus,
                component.remoteConfig.get() as RemoteConfig,
                component.locationProvider.get() as LocationProvider,
            )
            val analyticsSettings = component.analyticsSettings.get() as AnalyticsSettings
            val consentStore = component.consentStore.get() as ConsentStore
            // A separate JsonValidator(4) is made here; it is not the one created in
            // createSettingsSource or createSharedPrefsRepository.
            val jsonParser = JsonValidator(4)
            return ApiRepository(configurationProcessor, appSettings, featureLocator, itemsService, requestFilter, analyticsSettings, consentStore, jsonParser)
        }

        @JvmStatic
        fun provideSecureStore(component: AppComponent): Hc.e_2 {
            val context = component.appContext.a
            // The shared factory is created once per process.
            val factory = synchronized(Hc.b_2::class.java) {
                // The null check sits inside the lock on Hc.b_2's class, so only the first caller
                // assigns Hc.b_2.a. Later or concurrent callers wait for the lock and then reuse
                // that value.
                if (Hc.b_2.a == null) {
                    val applicationContext = context.applicationContext
                    // When applicationContext is null, the component's own context is passed
                    // instead.
                    Hc.b_2.a = x_2(F1.b_2(applicationContext ?: context, false))
                }
                Hc.b_2.a
            }
            // Every call reads e from the same shared factory, so the result depends on whatever
            // that object returns each time.
            return (factory.e as Ic.c_2).a() as Hc.e_2
        }

        @JvmStatic
        fun provideAxsClient(component: AppComponent): AxsClient {
            // requireNonNull throws NullPointerException if axsApi is null. A new af.b_2 wrapper
            // is made on each call, so separate AxsClient instances do not share it.
            val service = af.b_2(Objects.requireNonNull(component.axsApi))
            val action = TaggedAction(17)
            val axsPreferences = component.jsonParser.get() as AxsPreferences
            return AxsClient(service, action, axsPreferences)
        }

        // Builds a user-agent string from app metadata and Build fields, paired with the device
        // environment's identifier. Only the first character of the manufacturer or model is
        // capitalised, using Locale.US.
        @JvmStatic
        fun buildUserAgentInfo(component: AppComponent): UserAgentInfo {
            val environment = component.createEnvironment()
            val appContext = component.appContext.a
            val appName = AppInfo.appName
            val appVersion = AppInfo.versionName
            val pkg = appContext.packageName
            val build = AppInfo.buildNumber
            val sdk = Build.VERSION.SDK_INT
            val manufacturer: String = Build.MANUFACTURER
            val model: String = Build.MODEL
            // The manufacturer is left out when the model name already starts with it.
            val deviceName = if (model.startsWith(manufacturer, ignoreCase = false)) {
                // The startsWith test is case-sensitive. With manufacturer "acme": model "acme
                // one" gives "Acme one", model "X1" gives "Acme X1". With manufacturer "Acme",
                // model "acme one" gives "Acme acme one".
                model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() }
            } else {
                manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString() } + " " + model
            }
            // For an app named "Demo" at version 1.2, package "com.example", build 34 and SDK 33,
            // the text up to the closing parenthesis reads "Demo/1.2 (com.example; build:34
            // Android SDK 33)". The fixed okhttp token and the device name follow it.
            val userAgent = "$appName/$appVersion ($pkg; build:$build Android SDK $sdk) okhttp/4.12.0 $deviceName"
            return UserAgentInfo(environment.identifier, userAgent)
        }
    }

    /**
     * Each call builds a new handler with a new WebViewUpdate(25), DeviceEnvironment and
     * ContentLoader. The ContentLoader in turn creates a new DateFormatting and DisplayFormatter.
     */
    fun createRequestHandler(): RequestHandler {
        val context = appContext.a
        return RequestHandler(
            context,
            WebViewUpdate(25),
            createEnvironment(),
            ContentLoader(createDateFormatting(), sessionCache.get() as SessionCache, je.s_2(context)),
            requestFactory.get() as RequestFactory,
            domainSettings.get() as DomainSettingsProvider,
        )
    }

    /**
     * A new DeviceEnvironment is made on every call, so a single createItemsService call creates
     * several of them.
     */
    fun createEnvironment(): DeviceEnvironment {
        return DeviceEnvironment(appContext.a)
    }

    /**
     * Mixes shared holder values with objects built per call: the environment, settings source,
     * formatter, TaggedAction(17) and request handler. The argument order must match the
     * ItemsService constructor, because several arguments share a type, such as the two domain
     * settings.
     */
    fun createItemsService(): ItemsService {
        return ItemsService(
            paymentsClient.get() as PaymentsClient,
            itemsSource.get() as ItemsProvider,
            createEnvironment(),
            appDomainSettings.get() as AppDomainSettingsProvider,
            analyticsStore.get() as AnalyticsStore,
            domainSettings.get() as DomainSettingsProvider,
            featureLocator.get() as FeatureLocator,
            itemsProvider.get() as JsonParser,
            createSettingsSource(),
            ticketSync.get() as TicketSync,
            createFormatter(),
            TaggedAction(17),
            createRequestHandler(),
        )
    }

    fun createItemsEventsModel(): CompositeModel {
        val context = appContext.a
        val domainSettings = domainSettings.get() as DomainSettingsProvider
        val itemsProvider = itemsSource.get() as ItemsProvider
        val eventsProvider = eventsProvider.get() as EventsProvider
        // F1.b_2 is called with the same arguments as in provideSecureStore, but here it runs on
        // every call, outside that method's lock and shared field.
        val logger = F1.b_2(context, false)
        val analyticsTracker = createAnalyticsTracker()
        // CompositeModel is filled slot by slot after construction. createTutorialModel puts
        // different types into the same slots, so a reader must know which factory built a given
        // model.
        val model = CompositeModel()
        model.source = context
        model.settings = domainSettings
        model.provider = itemsProvider
        model.repository = eventsProvider
        model.helper = logger
        model.extension = analyticsTracker
        return model
    }

    fun createAnalyticsTracker(): AnalyticsTracker {
        val context = appContext.a
        val environment = createEnvironment()
        val domainSettings = domainSettings.get() as DomainSettingsProvider
        // FirebaseAnalytics.getInstance returns the library's shared per-process instance, so
        // every tracker built here uses the same analytics object.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        return AnalyticsTracker(context, environment, domainSettings, firebaseAnalytics)
    }

    /**
     * Each call also builds a new events model, and with it a new AnalyticsTracker and
     * DeviceEnvironment, in addition to the environment created three lines below.
     */
    fun createSharedPrefsRepository(): SharedPrefsRepository {
        val accountSource = accountSource.get() as AccountSource
        val eventsModel = createItemsEventsModel()
        val environment = createEnvironment()
        val sessionSettings = sessionSettings.get() as SessionSettings
        val featureLocator = featureLocator.get() as FeatureLocator
        val prefs = sharedPreferences.get() as SharedPreferences
        val jsonValidator = JsonValidator(4)
        return SharedPrefsRepository(
            accountSource,
            eventsModel,
            environment,
            sessionSettings,
            featureLocator,
            prefs,
            jsonValidator,
        )
    }

    /**
     * Built fresh for every ItemsService. It combines a new JsonValidator(4) with the shared
     * domain settings and items source.
     */
    fun createSettingsSource(): SettingsSource {
        return SettingsSource(
            JsonValidator(4),
            domainSettings.get() as DomainSettingsProvider,
            itemsSource.get() as ItemsProvider,
        )
    }

    fun createTutorialModel(): CompositeModel {
        val itemsSource = itemsSource.get() as ItemsProvider
        // The deepLinkRouter holder is cast to V1.h_2 and wrapped with 1. createPrefsStore instead
        // uses the dataStore holder with 0, so the two PrefsStore instances are built from
        // different holders and integers.
        val dataStore = deepLinkRouter.get() as V1.h_2
        val prefsStore = PrefsStore(dataStore, 1)
        val adsProvider = domainSettings.get() as DomainSettingsProvider
        val excludedItemsRepository = createExcludedItemsRepository()
        val tutorialV1Strategy = TutorialV1JsonConfigurationStrategy(
            remoteConfig.get() as RemoteConfig,
            itemsProvider.get() as JsonParser,
            domainSettings.get() as DomainSettingsProvider,
        )
        // The same holders used for the V1 strategy are read again. Both strategies therefore get
        // whatever those holders return from get().
        val v2JsonParser = itemsProvider.get() as JsonParser
        val v2RemoteConfig = remoteConfig.get() as RemoteConfig
        val locator = featureLocator.get() as FeatureLocator
        val featureChecker = TutorialFeatureChecker()
        // The locator is assigned before the checker is handed to the V2 strategy, so the strategy
        // never receives a checker with this property unset.
        featureChecker.featureLocator = locator
        val tutorialV2Strategy = TutorialV2JsonConfigurationStrategy(v2JsonParser, v2RemoteConfig, featureChecker)
        val model = CompositeModel()
        model.source = itemsSource
        model.settings = prefsStore
        model.provider = adsProvider
        model.repository = excludedItemsRepository
        model.helper = tutorialV1Strategy
        model.extension = tutorialV2Strategy
        return model
    }

    fun createJsonConverter(): kj.a_2 {
        val jsonParser = itemsProvider.get() as JsonParser
        // toMediaType parses the string and throws IllegalArgumentException if it is malformed.
        val mediaType = "application/json; charset=UTF8".toMediaType()
        val json = jsonParser.json
        return kj.a_2(mediaType, je.s_2(json))
    }

    /**
     * Each call creates a separate OkHttpClient and adds it to HttpClientRegistry. Repeated calls
     * therefore add more clients to the registry rather than reusing one.
     */
    fun createHttpClient(): OkHttpClient {
        val loggingInterceptor = loggingInterceptor.get() as HttpLoggingInterceptor
        val aegHeadersInterceptor = apiHeadersInterceptor.get() as AegApiHeadersInterceptor
        val builder = OkHttpClient.Builder()
        // HttpClientConfig.configure runs before the interceptors are added, so its settings are
        // applied to the builder first.
        HttpClientConfig.configure(builder)
        val appName = AppInfo.appName
        // OkHttp runs application interceptors in the order they are added. The logging
        // interceptor therefore sees each request only after the AEG headers interceptor has
        // processed it.
        val client = builder
            .addInterceptor(aegHeadersInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
        HttpClientRegistry.register(client)
        return client
    }

    /**
     * Uses the dataStore holder with 0; createTutorialModel uses another holder with 1.
     */
    fun createPrefsStore(): PrefsStore {
        return PrefsStore(
            dataStore.get() as V1.h_2,
            0,
        )
    }

    /**
     * A new repository is built on each call around the shared excluded-items list, JSON parser
     * and app domain settings.
     */
    fun createExcludedItemsRepository(): ExcludedItemsRepository {
        return ExcludedItemsRepository(
            excludedItemsList.get() as ExcludedItemsList,
            itemsProvider.get() as JsonParser,
            appDomainSettings.get() as AppDomainSettingsProvider,
        )
    }

    fun createDateFormatting(): DateFormatting {
        val domainSettings = domainSettings.get() as DomainSettingsProvider
        val remoteConfig = remoteConfig.get() as RemoteConfig
        val context = appContext.a
        val dateTimeFormatter = dateTimeFormatter.get() as AegDateTimeFormatter
        // DateLabels is configured through properties after construction, and both of them are set
        // before it is passed to DateFormatting.
        val prefs = DateLabels()
        prefs.context = context
        prefs.dateTimeFormatter = dateTimeFormatter
        val formatter = createFormatter()
        return DateFormatting(domainSettings, remoteConfig, prefs, formatter)
    }

    /**
     * Each call wraps the shared dateTimeFormatter in a new DisplayFormatter. createDateFormatting
     * and createItemsService each get their own.
     */
    fun createFormatter(): DisplayFormatter {
        return DisplayFormatter(
            dateTimeFormatter.get() as AegDateTimeFormatter,
        )
    }
}
