/*
 * Builds the object behind one dependency key: get() switches on the integer id fixed at
 * construction and creates the matching instance, taking its collaborators from the AppComponent's
 * providers, module fields and helper methods. Most collaborators are fetched from other providers
 * with get(), so asking for one id can first build the objects behind those providers. A few
 * branches pass a provider object itself without calling get(), or return a FactoryProvider tied
 * back to this provider with a sub-index. Many branches share the same inputs, chiefly the
 * application context, the loaded data from aegDataProvider and the app domain settings. Ids 0
 * through 79 are mapped, and any other id fails with AssertionError.
 */
package app.di

import A.x_2
import T.H0_2
import activities.LiveActivityHandler
import app.liveevent.EventAdsConfig
import adsloader.AdsLoader
import analytics.AnalyticsTracker
import android.app.Application
import api.AppApi
import api.RegionSettings
import auth.AuthSession
import com.synotec.source.axs.AxsManager
import axs.AxsPreferences
import axsapi.AxsAuthApi
import axsapi.AxsAuthInterceptor
import axssettings.AxsAuthUrlSetting
import background.RefreshHandler
import bridge.ProviderBridge
import bus.EventBus
import cache.OfflineCacheHolder
import cart.CartSyncer
import cartprefs.CartPreferencesImpl
import catalog.CatalogHandler
import com.synotec.source.core.db.user.UserDatabase
import com.synotec.source.merch.system.db.MerchDatabase
import com.synotec.source.merch.system.exception.IncorrectShopifyConfigurationException
import com.google.android.gms.internal.measurement.Z1_2
import common.PinpointParams
import common.ResourceTable
import common.ServiceFactory
import common.UserSessionDeps
import config.AppConfig
import defaults.DefaultPreferencesFactory
import device.DeviceInfo
import dispatch.DispatcherProvider
import eligibility.ReviewEligibility
import events.EventsBundle
import events.EventsQueries
import events.EventsSettings
import favoritesapi.FavoritesApi
import features.FeatureLocator
import functions.TaggedFactory
import functions.TaggedModule
import guide.TutorialSteps
import http.ApiHeadersInterceptor
import http.HttpClientSetup
import http.ImageLoaderImpl
import images.ImageFactory
import images.ImageLoaderBuilder
import images.LocalImageResolver
import items.ItemsFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import language.LanguageSettings
import launch.PinpointLaunchHandler
import liveactivity.LiveActivityDeps
import app.liveactivity.LiveActivityManager
import liveactivity.Notifier
import locale.LocaleHelper
import location.LocationProviderImpl
import logging.LogCollector
import merch.MerchHandler
import merch.MerchNavigation
import merchapi.MerchApi
import merchcart.LocalCartRepository
import merchgraph.GraphQueryFactory
import navigator.AppNavigator
import network.NetworkMonitorImpl
import notification.NotificationHelper
import notification.NotificationScheduler
import notifications.LocalNotificationManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import onboarding.OnboardingHandler
import onboarding.OnboardingNavigation
import pinpoint.PinpointInteractor
import prefsfiles.DataStoreFile
import profile.UserProfileLoader
import providers.DateFormatter
import providers.ImageProvider
import app.sync2.ItemsRepository
import app.sync2.PageSourceImpl
import providers.SyncMapper
import app.sync2.SyncSession
import pulse.PulseSource
import app.pulse.sync.PulseRegistrationSync
import app.push.SalesForceLogRouter
import rating.RatingPromptImpl
import refresh.SyncRefreshHandler
import refresher.ItemsRefresher
import retry.RetryPolicy
import review.AppReviewHandler
import review.AppReviewNavigation
import root.ConfigLoader
import app.async.ResumeSource
import root.ResumeSourceHolder
import root.RootRegistry
import rules.EmptyPreferencesFactory
import rules.ItemsProviderRules
import search.SearchApi
import search.SearchHistory
import app.session2.SessionEventHub
import settingsloader.UserPreferencesLoader
import shopify.ShopDomainSetting
import shopify.ShopifyApiKeySetting
import startup.StartupHandler
import store.StoreHolder
import sync.SyncManager
import tasks.TaskRunner
import tasks.TaskSettings
import text.Translations
import tickets.AxsHandler
import app.topic.TopicRepository
import tracking.TrackingHelper
import tutorial.TutorialNavigation
import update.AppUpdateHandler
import update.AppUpdateNavigation
import updateinfo.GetAppUpdateInfoUseCase
import usersession.UserSessionHolder
import util.RgbFormatter
import util.TimeProvider
import viewcache.ViewCache
import walkthrough.TutorialHandler
import warmup.CacheWarmer
import widgets.ItemsObserver
import widgets.ItemsObserverHandler
import wrappers.DelegateWrapper
import java.net.URL
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Provider that builds the object bound to [id], taking its dependencies from [component].
 */
class SwitchingProvider(
    val component: AppComponent,
    val id: Int
) : af.d_2<Any?> {
    /**
     * Returns Any? because each id yields a different type and id 43 can yield null, so callers
     * must ask for the id that matches the type they cast to. This method keeps no cache of its
     * own: every branch that calls a constructor creates new objects on each call.
     */
    override fun get(): Any? {
        // The ids run contiguously from 0 to 79. The else arm throws AssertionError carrying the
        // unmapped id, so a mis-wired key fails on its first request instead of returning null.
        return when (id) {
            0 -> {
                val aegData = component.aegDataProvider.get()
                val subRootHolder = component.subRootHolderProvider.get()
                // The auth entry of the loaded data is cast to AuthSession and wrapped in a new
                // AuthSession together with the sub-root holder. If the data holds any other type
                // there, the cast throws ClassCastException here.
                val authSession = aegData.data.auth as AuthSession
                AuthSession(authSession, subRootHolder)
            }

            1 -> {
                val context = component.applicationContextModule.a
                // dataSourceConfig comes from a static helper on AppComponent that is given the
                // component itself. Id 22 uses the same helper for its headers interceptor.
                val dataSourceConfig = AppComponent.dataSourceConfig(component)
                // The module's context must be the Application itself for this cast to succeed;
                // other branches pass the context uncast.
                val application = context as Application
                // A new RootRegistry is made on each call and handed only to this EventBus, so no
                // other object built in this method shares it.
                val registry = RootRegistry()
                val eventBus = EventBus(application, registry, dataSourceConfig)
                SyncSession(eventBus)
            }

            2 -> {
                val context = component.applicationContextModule.a
                val aegData = component.aegDataProvider.get()
                val refreshNotifier = component.refreshNotifierProvider.get()
                // DispatcherProvider(4) recurs in ids 2, 3, 15, 24, 44, 71 and 72, and each of
                // them builds its own instance. Id 15 also builds one with 15.
                val ioDispatcher = DispatcherProvider(4)
                // The content entry of the loaded data is cast to ServiceFactory, and ids 18 and
                // 75 apply the same cast. A different runtime type throws ClassCastException.
                val content = aegData.data.content as ServiceFactory
                val pageSource = PageSourceImpl(content)
                // Notifier is built with 2 here, while id 15 builds one with 0 from the same
                // context.
                val notifier = Notifier(context, 2)
                ResumeSource(pageSource, refreshNotifier, notifier, ioDispatcher)
            }

            3 -> {
                val ioDispatcher = DispatcherProvider(4)
                SessionEventHub(ioDispatcher)
            }

            4 -> {
                val context = component.applicationContextModule.a
                // Despite the local name, this value comes from appDomainSettingsProvider, not
                // aegDataProvider, so the tracker is configured from the app domain settings.
                val aegData = component.appDomainSettingsProvider.get()
                AnalyticsTracker(context, aegData)
            }

            5 -> {
                val context = component.applicationContextModule.a
                val settings = component.appDomainSettingsProvider.get()
                RgbFormatter(context, settings)
            }

            6 -> {
                val context = component.applicationContextModule.a
                // A new TaggedFactory(17) is built here, and again in ids 24 and 66.
                val factory = TaggedFactory(17)
                val settings = component.appDomainSettingsProvider.get()
                NotificationHelper(context, factory, settings)
            }

            7 -> SalesForceLogRouter()
            8 -> {
                val aegData = component.aegDataProvider.get()
                val taskRunner = component.taskRunnerProvider.get()
                val analyticsTracker = component.analyticsTrackerProvider.get()
                val locationProvider = component.locationProviderProvider.get()
                // CartSyncer is constructed inline rather than fetched from a provider, so each
                // ResumeSourceHolder gets its own syncer. The task runner, tracker and location
                // provider it receives come from the component's providers.
                val cartSyncer = CartSyncer(taskRunner, analyticsTracker, locationProvider)
                val subRootHolder = component.subRootHolderProvider.get()
                val offlineCache = component.offlineCacheProvider.get()
                ResumeSourceHolder(aegData, cartSyncer, subRootHolder, offlineCache)
            }

            9 -> {
                val context = component.applicationContextModule.a
                // TaskSettings is created on each call from the context. Only the rules, the
                // mapper and the settings reach TaskRunner through providers.
                val taskSettings = TaskSettings(context)
                val rules = component.itemsProviderRulesProvider.get()
                val resourceProvider = component.syncMapperProvider.get()
                val settings = component.appDomainSettingsProvider.get()
                TaskRunner(context, taskSettings, rules, resourceProvider, settings)
            }

            10 -> {
                component.rulesModule
                ItemsProviderRules()
            }

            11 -> {
                val aegData = component.aegDataProvider.get()
                val data = aegData.data
                // Both lookups cast untyped fields of the loaded data. This mapper pairs
                // translations with the strings table, whereas id 56 pairs the same translations
                // with the images table.
                val translations = data.translations as Translations
                val strings = data.strings as ResourceTable
                SyncMapper(translations, strings)
            }

            12 -> {
                val analyticsTracker = component.analyticsTrackerProvider.get()
                val taskRunner = component.taskRunnerProvider.get()
                LocationProviderImpl(analyticsTracker, taskRunner)
            }

            13 -> OfflineCacheHolder()
            // FactoryProvider takes this provider and a sub-index; ids 14, 52, 53 and 57 use
            // sub-indices 0, 1, 2 and 3. This call builds nothing besides the FactoryProvider
            // itself.
            14 -> FactoryProvider(this, 0)
            // Builds the live-activity manager from two parallel sets of collaborators: one set is
            // bundled into LiveActivityDeps and the other is passed to the manager directly.
            // liveEventRepository(), appDomainSettingsProvider and CacheWarmer are each reached a
            // second time instead of reusing the first locals. A change to one set therefore has
            // to be mirrored in the other, or the deps and the manager end up configured
            // differently.
            15 -> {
                val context = component.applicationContextModule.a
                val repository = component.liveEventRepository()
                val contextModule = component.applicationContextModule
                val moduleContext = contextModule.a
                val notifier = Notifier(moduleContext, 0)
                val adsProvider = component.appDomainSettingsProvider.get()
                val warmer = CacheWarmer(adsProvider)
                val ioDispatcher = DispatcherProvider(4)
                val adsSettings = component.appDomainSettingsProvider.get()
                val rgbFormatter = component.rgbFormatterProvider.get()
                // The ads config combines the app domain settings with the RGB formatter
                // provider's value, the same pair that id 70 passes to RegionSettings.
                val adsConfig = EventAdsConfig(adsSettings, rgbFormatter)
                val itemsRepository = component.itemsRepositoryProvider.get()
                val itemsProvider = component.itemsProviderProvider.get()
                val timeProvider = component.timeProviderProvider.get()
                // This is the only DispatcherProvider built with 15 in this method; the deps
                // bundle receives both it and the one built with 4.
                val backgroundDispatcher = DispatcherProvider(15)
                val deps = LiveActivityDeps(
                    repository, notifier, warmer, ioDispatcher, adsConfig,
                    itemsRepository, itemsProvider, timeProvider, backgroundDispatcher
                )
                val managerRepository = component.liveEventRepository()
                val managerAdsProvider = component.appDomainSettingsProvider.get()
                val managerWarmer = CacheWarmer(managerAdsProvider)
                val managerDispatcher = DispatcherProvider(4)
                val refreshNotifier = component.refreshNotifierProvider.get()
                val managerTimeProvider = component.timeProviderProvider.get()
                // The work manager is obtained from the module context through a static call
                // rather than from a provider.
                val workManager = o3.p_2.f(contextModule.a)
                val notificationHelper = component.notificationHelperProvider.get()
                LiveActivityManager(
                    context, deps, managerRepository, managerWarmer, managerDispatcher,
                    refreshNotifier, managerTimeProvider, workManager, notificationHelper
                )
            }

            16 -> {
                // The DAO is taken from the database supplied by userDatabaseProvider. Ids 36, 64
                // and 68 follow the same pattern for the favorite, preference and history DAOs,
                // each passing the DAO to the same static call before returning it.
                val database = component.userDatabaseProvider.get()
                val dao = database.eventDao()
                Rc.a_2.r(dao)
                dao
            }

            17 -> {
                val context = component.applicationContextModule.a
                val version = AppConfig.dataVersion
                val applicationContext = context.applicationContext
                // The database name is "user_" followed by AppConfig.dataVersion, so a dataVersion
                // of 7 gives "user_7", and changing the version changes the name handed to the
                // builder. The application context is used here, whereas id 39 passes the module
                // context directly.
                val builder = V2.g_2.b(applicationContext, UserDatabase::class.java, "user_" + version)
                // All entries of UserMigrations.ALL are spread into the builder as varargs before
                // it is built; the merch database in id 39 registers none.
                builder.a(*UserMigrations.ALL)
                builder.l = false
                builder.m_2 = true
                builder.b() as UserDatabase
            }

            18 -> {
                val aegData = component.aegDataProvider.get()
                val subRootHolder = component.subRootHolderProvider.get()
                val content = aegData.data.content as ServiceFactory
                val pageSource = PageSourceImpl(content)
                // RetryPolicy gets its own PageSourceImpl over the same content cast used in ids 2
                // and 75.
                RetryPolicy(pageSource, subRootHolder)
            }

            19 -> {
                val aegData = component.aegDataProvider.get()
                // Three casts chain here: the events entry to EventsBundle, then its queries and
                // settings fields. Any mismatch throws ClassCastException.
                val events = aegData.data.events as EventsBundle
                val queries = events.queries as EventsQueries
                val settings = events.settings as EventsSettings
                ItemsRepository(queries, settings)
            }

            20 -> {
                component.apiModule
                val client = component.okHttpClient()
                val converterFactory = component.converterFactory()
                val api = ServiceFactory(client, converterFactory)
                    .baseUrl(AppConfig.environment.baseUrl() + "/app/")
                    .create(AppApi::class.java)
                api as AppApi
            }

            21 -> {
                component.networkModule
                val interceptor = HttpLoggingInterceptor()
                AppConfig.buildType
                // With Level.NONE, OkHttp's logging interceptor passes every call through without
                // writing any log output.
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE)
                interceptor
            }

            22 -> {
                component.networkModule
                val dataSourceConfig = AppComponent.dataSourceConfig(component)
                // The interceptor is configured from the same dataSourceConfig helper that id 1
                // uses for its event bus.
                ApiHeadersInterceptor(dataSourceConfig)
            }

            23 -> {
                val features = component.featuresProvider
                val itemsProvider = component.itemsProviderProvider
                // Providers are passed here, not their values: no get() runs, so building
                // FeatureLocator does not construct the items provider. The same
                // itemsProviderProvider reaches the locator three ways: directly, inside
                // DelegateWrapper and inside ProviderBridge.
                val wrapper = DelegateWrapper(itemsProvider)
                val bridgeProvider = component.itemsProviderProvider
                val bridge = ProviderBridge(bridgeProvider)
                FeatureLocator(features, itemsProvider, wrapper, bridge)
            }

            // Assembles eleven startup handlers and passes them to one static call: six
            // positionally, then five more as a spread StartupHandler array. The argument order is
            // pinpoint launch, app review, app update, onboarding, catalog, tutorial, live
            // activity, merch, AxsHandler, items observer and refresh. Most handlers receive their
            // navigation object plus collaborators built inline here.
            24 -> {
                val context = component.applicationContextModule.a
                val settings = component.appDomainSettingsProvider.get()
                val pinpointInteractor = component.pinpointInteractorProvider.get()
                // PinpointParams gets the context, the settings, the pinpoint interactor from its
                // provider and the literal 12.
                val pinpointParams = PinpointParams(context, settings, pinpointInteractor, 12)
                val pinpointHandler = PinpointLaunchHandler(pinpointParams)
                val appReviewNavigation = component.appReviewNavigationProvider.get()
                val storage = component.appStorage()
                val reviewSettings = component.appDomainSettingsProvider.get()
                // Review eligibility is built from app storage and app domain settings, wrapped
                // together before they reach the handler.
                val eligibility = ReviewEligibility(Z1_2(storage, reviewSettings))
                val appReviewHandler = AppReviewHandler(appReviewNavigation, eligibility)
                val appUpdateNavigation = component.appUpdateNavigationProvider.get()
                val ioDispatcher = DispatcherProvider(4)
                val getAppUpdateInfoUseCase = component.appUpdateInfoUseCaseProvider.get()
                // appUpdateInfoUseCaseProvider is asked twice. The first value goes to
                // AppUpdateHandler directly; the second goes into the CartSyncer, which also
                // receives the update store and a warmer.
                val appUpdateInfoUseCase = component.appUpdateInfoUseCaseProvider.get()
                val updateDataStore = component.updateDataStoreProvider.get()
                val updateStore = x_2(updateDataStore)
                val updateSettings = component.appDomainSettingsProvider.get()
                val updateFactory = TaggedFactory(17)
                // This three-argument CacheWarmer takes settings, a new TaggedFactory and 1.
                // Onboarding builds the same shape with 2, while id 15 uses the one-argument form.
                val updateWarmer = CacheWarmer(updateSettings, updateFactory, 1)
                val updateSyncer = CartSyncer(appUpdateInfoUseCase, updateStore, updateWarmer)
                val appUpdateHandler = AppUpdateHandler(
                    appUpdateNavigation, ioDispatcher, getAppUpdateInfoUseCase, updateSyncer
                )
                val onboardingNavigation = component.onboardingNavigationProvider.get()
                val onboardingSettings = component.appDomainSettingsProvider.get()
                val onboardingFactory = TaggedFactory(17)
                val onboardingWarmer = CacheWarmer(onboardingSettings, onboardingFactory, 2)
                val onboardingHandler = OnboardingHandler(onboardingNavigation, onboardingWarmer)
                val itemsProvider = component.itemsProviderProvider.get()
                val itemsFeature = ItemsFeature(itemsProvider)
                val syncSettings = component.appDomainSettingsProvider.get()
                val syncManager = component.syncManagerProvider.get()
                val syncRefreshHandler = SyncRefreshHandler(syncSettings, syncManager)
                // CatalogHandler combines an ItemsFeature over the items provider with a
                // SyncRefreshHandler over the settings and the sync manager.
                val catalogHandler = CatalogHandler(itemsFeature, syncRefreshHandler)
                val tutorialNavigation = component.tutorialNavigationProvider.get()
                val tutorialSteps = TutorialSteps(component.tutorialStore())
                val tutorialItemsProvider = component.itemsProviderProvider.get()
                val tutorialStore = component.tutorialStore()
                // tutorialStore() is called twice: once for TutorialSteps, and once for the
                // ServiceFactory paired with the items provider.
                val tutorialItems = ServiceFactory(tutorialItemsProvider, tutorialStore)
                val tutorialHandler = TutorialHandler(tutorialNavigation, tutorialSteps, tutorialItems)
                val liveActivityManager = component.liveActivityManagerProvider.get()
                val liveActivityHandler = LiveActivityHandler(liveActivityManager)
                val navigator = component.navigatorProvider.get()
                val localCartRepository = component.localCartRepositoryProvider.get()
                val merchNavigation = component.merchNavigationProvider.get()
                val graphClient = component.graphClientProvider
                // GraphQueryFactory receives the graph client provider itself, without get(),
                // together with 0. Id 42 builds one with 1 for MerchNavigation.
                val graphQueries = GraphQueryFactory(graphClient, 0)
                val merchHandler = MerchHandler(navigator, localCartRepository, graphQueries, merchNavigation)
                val axsManager = component.axsManagerProvider.get()
                // Here ProviderBridge takes 15 and the manager value, unlike id 23 where it wraps
                // a provider. AxsHandler then gets this bridge plus a second get() of the same
                // provider.
                val axsBridge = ProviderBridge(15, axsManager)
                val handlerAxsManager = component.axsManagerProvider.get()
                val axsHandler = AxsHandler(axsBridge, handlerAxsManager)
                val observedItemsProvider = component.itemsProviderProvider.get()
                val itemsObserver = ItemsObserver(observedItemsProvider)
                val itemsObserverHandler = ItemsObserverHandler(itemsObserver)
                val refresher = component.refresherProvider.get()
                Qc.j_2.o(
                    pinpointHandler, appReviewHandler, appUpdateHandler, onboardingHandler,
                    catalogHandler, tutorialHandler,
                    *arrayOf<StartupHandler>(
                        liveActivityHandler, merchHandler, axsHandler, itemsObserverHandler,
                        RefreshHandler(refresher)
                    )
                )
            }

            25 -> {
                component.appModule
                val context = component.applicationContextModule.a
                val logCollector = LogCollector()
                // PinpointInteractor gets a new LogCollector and TaggedModule(25) on each call,
                // alongside the component's pinpoint config and notification helper.
                val module = TaggedModule(25)
                val pinpointConfig = component.pinpointConfig()
                val notificationHelper = component.notificationHelperProvider.get()
                PinpointInteractor(context, logCollector, module, pinpointConfig, notificationHelper)
            }

            26 -> AppReviewNavigation()
            27 -> {
                // Preferences data store stored in the file given by DataStoreFile.
                val context = component.applicationContextModule.a
                // Ids 27, 30 and 34 share this construction. They differ only in the default
                // factory (EmptyPreferencesFactory(28), EmptyPreferencesFactory(10),
                // DefaultPreferencesFactory(4)) and in the DataStoreFile index (2, 0, 3).
                val defaultValue = EmptyPreferencesFactory(28)
                // The default factory is wrapped in DelegateWrapper with 21 and passed to the
                // store as its corruption handler.
                val corruptionHandler = DelegateWrapper(21, defaultValue)
                // The store's scope runs on Dispatchers.IO with a SupervisorJob, so a failing
                // child coroutine does not cancel the scope or its siblings. Each call creates its
                // own scope, and nothing in this branch cancels it.
                val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                val file = DataStoreFile(context, 2)
                X1.f_2.f
                val storage = X1.f_2(zi.q_2.a_4, Z1.i_2.d, H0_2(2, file))
                val initTasks = listOf(V1.d_2(emptyList(), null))
                // The store is assembled from the file-backed storage, a single init task created
                // with an empty list, the corruption handler and the scope above.
                val dataStore = V1.M_2(storage, initTasks, corruptionHandler, scope)
                val preferences = Z1.d_2(dataStore)
                Z1.d_2(preferences)
            }

            28 -> AppUpdateNavigation()
            29 -> {
                // A static helper on AppComponent produces the update manager, and the use case
                // wraps it.
                val appUpdateManager = AppComponent.appUpdateManager(component)
                GetAppUpdateInfoUseCase(appUpdateManager)
            }

            30 -> {
                // Preferences data store stored in the file given by DataStoreFile.
                val context = component.applicationContextModule.a
                // Same construction as id 27, but with EmptyPreferencesFactory(10) as the default
                // and DataStoreFile index 0.
                val defaultValue = EmptyPreferencesFactory(10)
                val corruptionHandler = DelegateWrapper(21, defaultValue)
                val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                val file = DataStoreFile(context, 0)
                X1.f_2.f
                val storage = X1.f_2(zi.q_2.a_4, Z1.i_2.d, H0_2(2, file))
                val initTasks = listOf(V1.d_2(emptyList(), null))
                val dataStore = V1.M_2(storage, initTasks, corruptionHandler, scope)
                val preferences = Z1.d_2(dataStore)
                Z1.d_2(preferences)
            }

            31 -> OnboardingNavigation()
            32 -> {
                // Ids 32, 45 and 59 each pass the dataStoreProvider value to a single constructor:
                // SyncManager, AxsPreferences and PulseSource.
                val dataStore = component.dataStoreProvider.get()
                SyncManager(dataStore)
            }

            33 -> TutorialNavigation()
            34 -> {
                // Preferences data store stored in the file given by DataStoreFile.
                val context = component.applicationContextModule.a
                // Same construction as ids 27 and 30, except the default comes from
                // DefaultPreferencesFactory(4) and the file index is 3.
                val defaultValue = DefaultPreferencesFactory(4)
                val corruptionHandler = DelegateWrapper(21, defaultValue)
                val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                val file = DataStoreFile(context, 3)
                X1.f_2.f
                val storage = X1.f_2(zi.q_2.a_4, Z1.i_2.d, H0_2(2, file))
                val initTasks = listOf(V1.d_2(emptyList(), null))
                val dataStore = V1.M_2(storage, initTasks, corruptionHandler, scope)
                val preferences = Z1.d_2(dataStore)
                Z1.d_2(preferences)
            }

            35 -> MerchApi()
            36 -> {
                component.storageModule
                val database = component.userDatabaseProvider.get()
                val dao = database.favoriteDao()
                Rc.a_2.r(dao)
                dao
            }

            37 -> AppNavigator()
            38 -> {
                val database = component.merchDatabaseProvider.get()
                val preferences = component.cartPreferencesProvider.get()
                val appDomainSettings = component.appDomainSettingsProvider.get()
                // The cart DAO comes from the merch database, not the user database, and is
                // combined with cart preferences and app domain settings.
                val cartDao = database.cartDao()
                LocalCartRepository(cartDao, preferences, appDomainSettings)
            }

            39 -> {
                val context = component.applicationContextModule.a
                val version = AppConfig.dataVersion
                // The name is "merch_" plus AppConfig.dataVersion, for example "merch_7" for
                // version 7. The builder is built at once with no migrations registered.
                V2.g_2.b(context, MerchDatabase::class.java, "merch_" + version).b() as MerchDatabase
            }

            40 -> {
                val context = component.applicationContextModule.a
                val timeProvider = component.timeProviderProvider.get()
                // The cart preferences get the context and the value from timeProviderProvider,
                // the same provider that id 15 reads twice.
                CartPreferencesImpl(context, timeProvider)
            }

            41 -> TimeProvider()
            42 -> {
                val itemsProvider = component.itemsProviderProvider.get()
                val graphClient = component.graphClientProvider
                // Index 1 distinguishes this GraphQueryFactory from the one built with 0 in id 24;
                // both take the graph client provider without calling get().
                val graphQueries = GraphQueryFactory(graphClient, 1)
                MerchNavigation(itemsProvider, graphQueries)
            }

            43 -> {
                // Shopify client; null when the API key or shop domain setting is missing or invalid.
                val context = component.applicationContextModule.a
                val appDomainSettings = component.appDomainSettingsProvider.get()
                // Both settings are read with a null default, and each is then validated
                // separately, so a blank value is handled the same way as a missing one.
                var apiKey: String? = appDomainSettings.getDomainSetting(ShopifyApiKeySetting.INSTANCE, null)
                var shopDomain: String? = appDomainSettings.getDomainSetting(ShopDomainSetting.INSTANCE, null)
                // A null or blank API key is reported through Timber as
                // IncorrectShopifyConfigurationException and then treated as absent; no exception
                // is thrown to the caller.
                if (apiKey == null || apiKey.isBlank()) {
                    timber.log.Timber.e(IncorrectShopifyConfigurationException("`shopifyApiKey` property is not set"))
                    apiKey = null
                }
                if (shopDomain != null && !shopDomain.isBlank()) {
                    if ("https://".plus(shopDomain).toHttpUrlOrNull() == null) {
                        val logger = timber.log.Timber.Forest
                        val message = "Domain `$shopDomain` is not valid format"
                        logger.e(IncorrectShopifyConfigurationException(message))
                        shopDomain = null
                    }
                } else {
                    timber.log.Timber.e(IncorrectShopifyConfigurationException("`shopDomain` property is not set"))
                    shopDomain = null
                }
                // Both values must survive validation. If either was dropped, the branch returns
                // null instead of a client, after each problem has been logged separately.
                val credentials = if (apiKey != null && shopDomain != null) {
                    Pair(apiKey, shopDomain)
                } else {
                    null
                }
                if (credentials == null) {
                    null
                } else {
                    val accessToken = credentials.first
                    val domain = credentials.second
                    val packageName = context.packageName
                    val defaults = Je.i_2.f
                    val url = ("https://" + domain + "/api/2024-10/graphql").toHttpUrlOrNull()
                    Je.g_2.c
                    if (domain.isBlank()) {
                        throw IllegalArgumentException("shopDomain can't be empty")
                    }
                    if (accessToken.isBlank()) {
                        throw IllegalArgumentException("accessToken can't be empty")
                    }
                    // The base client sets connect, read and write timeouts in milliseconds from
                    // static values. HttpClientSetup.configure is then applied to a copy obtained
                    // through newBuilder.
                    val builder = OkHttpClient.Builder()
                    val unit = TimeUnit.MILLISECONDS
                    val timeoutBuilder = builder.connectTimeout(Je.g_2.a, unit)
                    val timeout = Je.g_2.b
                    val client = timeoutBuilder.readTimeout(timeout, unit).writeTimeout(timeout, unit).build()
                    val configuredBuilder = client.newBuilder()
                    HttpClientSetup.configure(configuredBuilder)
                    val configuredClient = configuredBuilder.build()
                    // A further copy adds an interceptor built from the package name and the
                    // access token. Because newBuilder copies, the configured base client itself
                    // does not get this interceptor.
                    val graphHttpClient = configuredClient.newBuilder()
                        .addInterceptor(Je.f_2(packageName, accessToken))
                        .build()
                    val callbackExecutor = defaults.e as x_2
                    val threadFactory = Je.e_2.d
                    // With one core thread, a one-second keep-alive and
                    // allowCoreThreadTimeOut(true), the executor's thread ends after a second
                    // without work and a new one is started when work arrives.
                    val executor = ScheduledThreadPoolExecutor(1, threadFactory)
                    executor.setKeepAliveTime(1L, TimeUnit.SECONDS)
                    executor.allowCoreThreadTimeOut(true)
                    // The URL, the client, the callback executor and the scheduler are combined
                    // into the returned object.
                    Je.d_2(url!!, graphHttpClient, callbackExecutor, executor)
                }
            }

            44 -> {
                val aegData = component.aegDataProvider.get()
                val context = component.applicationContextModule.a
                val settingsSource = component.settingsSource()
                val axsPreferences = component.axsPreferencesProvider.get()
                val axsRepository = AppComponent.axsRepository(component)
                val rules = component.itemsProviderRulesProvider.get()
                val axsSettings = component.axsSettings()
                val pulseSettings = component.pulseSettings()
                val ioDispatcher = DispatcherProvider(4)
                // AxsManager receives the loaded data, the context, the settings source, the
                // AxsPreferences value, the repository, the rules, its own and the pulse settings,
                // and a DispatcherProvider(4).
                AxsManager(
                    aegData, context, settingsSource, axsPreferences, axsRepository,
                    rules, axsSettings, pulseSettings, ioDispatcher
                )
            }

            45 -> {
                val dataStore = component.dataStoreProvider.get()
                AxsPreferences(dataStore)
            }

            46 -> {
                val interceptor = component.httpLoggingInterceptorProvider.get()
                val environment = component.environment()
                val adsProvider = component.appDomainSettingsProvider.get()
                // The auth interceptor is built from the environment and the app domain settings,
                // for this client only.
                val authInterceptor = AxsAuthInterceptor(environment, adsProvider)
                val headersInterceptor = component.apiHeadersInterceptorProvider.get()
                // OkHttp runs application interceptors in the order added. The logging interceptor
                // therefore sees each request before the auth and headers interceptors change it,
                // and sees the response last.
                val builder = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(headersInterceptor)
                HttpClientSetup.configure(builder)
                val client = builder.build()
                Rc.a_2.r(client)
                val urlSettings = component.appDomainSettingsProvider.get()
                val converterFactory = component.converterFactory()
                // If the setting is absent, this throws IllegalArgumentException with the given
                // message, so requesting this id fails.
                val authUrl = urlSettings.getDomainSetting(AxsAuthUrlSetting.INSTANCE, null)
                    ?: throw IllegalArgumentException("Invalid AXS Domain URL axs_partner_auth_url")
                // URL throws MalformedURLException for a value it cannot parse.
                val url = URL(authUrl)
                val baseUrl = url.protocol + "://" + url.host + "/"
                val api = ServiceFactory(client, converterFactory)
                    .baseUrl(baseUrl)
                    .create(AxsAuthApi::class.java)
                api as AxsAuthApi
            }

            47 -> {
                component.storageModule
                val client = component.okHttpClient()
                val converterFactory = component.converterFactory()
                val api = ServiceFactory(client, converterFactory)
                    .baseUrl(AppConfig.environment.baseUrl())
                    .create(FavoritesApi::class.java)
                // FavoritesApi uses the unmodified environment base URL, with the same client and
                // converter factory accessors as id 20.
                api as FavoritesApi
            }

            48 -> {
                component.storageModule
                val storage = component.appStorage()
                // appStorage() also feeds review eligibility in id 24 and the loaders in ids 78
                // and 79.
                TopicRepository(storage)
            }

            49 -> {
                val context = component.applicationContextModule.a
                val manager = component.notificationManagerProvider.get()
                // The refresher gets the context and the value from notificationManagerProvider.
                ItemsRefresher(context, manager)
            }

            50 -> {
                val context = component.applicationContextModule.a
                LocalNotificationManager(context)
            }

            51 -> {
                component.apiModule
                // Mode 0 is Context.MODE_PRIVATE. Android returns the same SharedPreferences
                // object for a given name within a process, so repeated requests for this id share
                // state.
                component.applicationContextModule.a.getSharedPreferences("calPer1", 0)
            }

            // Ids 52 and 53 return FactoryProviders with sub-indices 1 and 2, built the same way
            // as id 14.
            52 -> FactoryProvider(this, 1)
            53 -> FactoryProvider(this, 2)
            54 -> {
                val localImageResolver = component.localImageResolverProvider.get()
                // Image lookups go through a chain: ImageFactory wraps the local image resolver.
                // The resolver, as built in id 55, combines the app resources with an
                // ImageProvider.
                ImageFactory(localImageResolver)
            }

            55 -> {
                val context = component.applicationContextModule.a
                val imageProvider = component.imageProviderProvider.get()
                val resources = context.resources
                LocalImageResolver(resources, imageProvider)
            }

            56 -> {
                val aegData = component.aegDataProvider.get()
                val data = aegData.data
                val translations = data.translations as Translations
                val images = data.images as ResourceTable
                // This is the same SyncMapper type as in id 11, but fed the images table instead
                // of the strings table.
                val resourceProvider = SyncMapper(translations, images)
                ImageProvider(resourceProvider)
            }

            57 -> FactoryProvider(this, 3)
            // This FactoryProvider uses sub-index 3, the last of the four.
            58 -> {
                val pulseSource = component.pulseSourceProvider.get()
                val rules = component.itemsProviderRulesProvider.get()
                val pulseSettings = component.pulseSettings()
                val settings = component.appDomainSettingsProvider.get()
                // The registration sync combines the pulse source, the rules, the pulse settings
                // and the app domain settings.
                PulseRegistrationSync(pulseSource, rules, pulseSettings, settings)
            }

            59 -> {
                val dataStore = component.dataStoreProvider.get()
                PulseSource(dataStore)
            }

            60 -> {
                val context = component.applicationContextModule.a
                val rules = component.itemsProviderRulesProvider.get()
                ViewCache(context, rules)
            }

            61 -> {
                component.appModule
                val context = component.applicationContextModule.a
                val localImageResolver = component.localImageResolverProvider.get()
                // The image loader builder uses the same okHttpClient() accessor as the API
                // branches, plus the local image resolver.
                val client = component.okHttpClient()
                ImageLoaderBuilder(context, localImageResolver, client)
            }

            62 -> {
                val settings = component.appDomainSettingsProvider.get()
                AdsLoader(settings)
            }

            63 -> {
                val settings = component.appDomainSettingsProvider.get()
                val analyticsTracker = component.analyticsTrackerProvider.get()
                // The config loader reads the app domain settings and the analytics tracker value.
                ConfigLoader(settings, analyticsTracker)
            }

            64 -> {
                val database = component.userDatabaseProvider.get()
                val dao = database.preferenceDao()
                // The preference DAO follows the same pattern as id 16.
                Rc.a_2.r(dao)
                dao
            }

            65 -> {
                val settings = component.appDomainSettingsProvider.get()
                TrackingHelper(settings)
            }

            66 -> {
                val searchApi = component.searchApiProvider.get()
                val environment = component.environment()
                val pinpointInteractor = component.pinpointInteractorProvider.get()
                val historyDao = component.historyDaoProvider.get()
                val workScheduler = component.workScheduler()
                val rules = component.itemsProviderRulesProvider.get()
                // NotificationScheduler is built inline from the work scheduler and the rules, and
                // is passed only to this SearchHistory.
                val notificationScheduler = NotificationScheduler(workScheduler, rules)
                val favoriteDao = component.favoriteDaoProvider.get()
                val factory = TaggedFactory(17)
                SearchHistory(
                    searchApi, environment, pinpointInteractor, historyDao,
                    notificationScheduler, favoriteDao, factory
                )
            }

            67 -> {
                component.searchModule
                val client = component.okHttpClient()
                val converterFactory = component.converterFactory()
                val api = ServiceFactory(client, converterFactory)
                    .baseUrl(AppConfig.environment.baseUrl())
                    .create(SearchApi::class.java)
                // SearchApi uses the unmodified environment base URL, like id 47.
                api as SearchApi
            }

            68 -> {
                val database = component.userDatabaseProvider.get()
                val dao = database.historyDao()
                Rc.a_2.r(dao)
                // The history DAO follows the same pattern as id 16.
                dao
            }

            69 -> RatingPromptImpl()
            70 -> {
                val settings = component.appDomainSettingsProvider.get()
                val rgbFormatter = component.rgbFormatterProvider.get()
                // RegionSettings gets the same settings and RGB formatter pair as EventAdsConfig
                // in id 15.
                RegionSettings(settings, rgbFormatter)
            }

            71 -> {
                val context = component.applicationContextModule.a
                val ioDispatcher = DispatcherProvider(4)
                ImageLoaderImpl(context, ioDispatcher)
            }

            72 -> {
                component.itemsModule
                val appDomainSettingsProvider = component.appDomainSettingsProvider.get()
                val resourceProvider = component.syncMapperProvider.get()
                val ioDispatcher = DispatcherProvider(4)
                val context = component.applicationContextModule.a
                // LocaleHelper is built with false, and NetworkMonitorImpl gets it together with
                // the settings, the mapper and a dispatcher.
                val localeHelper = LocaleHelper(context, false)
                NetworkMonitorImpl(appDomainSettingsProvider, resourceProvider, ioDispatcher, localeHelper)
            }

            73 -> LanguageSettings()
            74 -> {
                val context = component.applicationContextModule.a
                Qb.g_2.a
                val options = ub.b_2.s0
                val clientSettings = ub.d_2.c
                val api = Mb.b_2.k
                // The store client is built from the context and static option values, and
                // StoreHolder wraps it.
                val client = Mb.b_2(context, api, options, clientSettings)
                StoreHolder(client)
            }

            75 -> {
                val aegData = component.aegDataProvider.get()
                val content = aegData.data.content as ServiceFactory
                // DateFormatter applies the same content cast as ids 2 and 18.
                DateFormatter(content)
            }

            76 -> {
                val context = component.applicationContextModule.a
                DeviceInfo(context)
            }

            77 -> {
                val repository = component.liveEventRepository()
                val settings = component.appDomainSettingsProvider.get()
                val itemsRepository = component.itemsRepositoryProvider.get()
                val itemsProvider = component.itemsProviderProvider.get()
                val pinpointInteractor = component.pinpointInteractorProvider.get()
                // UserSessionDeps bundles the settings, the items repository, the items provider
                // and the pinpoint interactor. liveEventRepository() supplies the repository, as
                // it does twice in id 15.
                val deps = UserSessionDeps(settings, itemsRepository, itemsProvider, pinpointInteractor)
                UserSessionHolder(repository, deps)
            }

            78 -> {
                val storage = component.appStorage()
                // Ids 78 and 79 each wrap a separate call to appStorage().
                UserPreferencesLoader(storage)
            }

            79 -> {
                val storage = component.appStorage()
                UserProfileLoader(storage)
            }

            else -> throw AssertionError(id)
        }
    }
}
