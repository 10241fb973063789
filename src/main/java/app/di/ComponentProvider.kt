/*
 * Builds objects for a dependency graph on demand: one generic provider picks what to construct
 * from two integers, providerKind and index, and returns the result cast to T. When providerKind
 * is 0, the activity-scoped pieces are read from a ScreenComponent host; every other kind reads
 * from a ServiceLocator host. Both branches pull shared inputs from the AppComponent module
 * through its providers' get() calls and its create methods. This class caches nothing, so each
 * get() builds a fresh object graph, including new HTTP clients and repositories. Callers must
 * keep kind, index and T consistent, because the casts are the only checks made.
 */
package app.di

import accountsettings.AccountViewModel
import analyticssettings.AnalyticsSettingsViewModel
import app.axs.codeverification.AxsTicketLandingViewModel
import app.axs.codeverification.CodeVerificationViewModel
import app.axs.codeverification.ResendCodeViewModel
import app.cart.CartRepository
import app.cart.checkout.CartViewModel
import checkout.CheckoutViewModel
import collection.CollectionViewModel
import com.google.android.gms.internal.measurement.Z1_2
import component.ComponentHost
import config.DefaultConfig
import connectivitycheck.ConnectivityChecker
import content.ContentCache
import contentscreen.ContentViewModel
import app.delegate.TaggedDelegate
import dialogs.ActivityDialogs
import dispatch.DispatcherProvider
import domain.DomainSettingsViewModel
import events.EventBus
import eventsdata.EventsRepository
import app.event.EventsViewModel
import factory.TaggedFactory
import factory.TaggedValue
import flags.ContextFlag
import flow.FlowBuilder
import app.adapters2.TaggedHolder
import inject.Provider
import app.dispatch2.ItemDetailViewModel
import presents.viewmodel.ItemsViewModel
import itemshelper.ItemsHelper
import java.util.concurrent.TimeUnit
import keys.KeyFactory
import libraries.LibrariesViewModel
import loaders.CategoryDataSource
import loaders.ClientWrapper
import loaders.FavoritesManager
import loaders.LibrariesConfig
import loaders.LoaderHolder
import loaders.TopicPreferences
import login.Environment
import login.LoginViewModel
import main.MainViewModel
import app.map2.MapViewModel
import mapping.ItemMapper
import toggle.menu.ToggleMenuViewModel
import merge.ItemsMerger
import app.myschedule.MyScheduleViewModel
import nav.NavigatorViewModel
import app.navigation.NavigationViewModel
import okhttp3.OkHttpClient
import plan.PlanViewModel
import app.location.PoiMapper
import app.maps.CategoryLocationBuilder
import app.maps.PoiMapViewModel
import popup.PopupPresenter
import app.dialog.popup.DefaultPopupDialog
import preferences.PreferencesViewModel
import preferencestore.PreferenceStore
import product.ProductViewModel
import productdetail.ProductDetailRepository
import profile.ProfileViewModel
import providers.ProviderHolder
import request.LambdaFactory
import request.RequestFactory
import resume.DataLoader
import resume.ResumeViewModel
import schedule.ScheduleCollector
import schedulelist.ScheduleListViewModel
import scheduleshare.ScheduleShareApi
import scheduleshare.ScheduleShareHelper
import securesync.SecureSyncViewModel
import app.config.ScheduleShareTimeOutSecondsKey
import shopify.ShopifyCartApi
import sources.SourceLocation
import steps.StepProcessor
import topicdata.TopicAdapter
import topicscreen.TopicViewModel
import topicselection.TopicSelectionViewModel
import ui.UiEvents
import ui.UiFlow
import values.IntHolder

/**
 * Switching provider: kind 0 creates the activity-scoped bindings of a [ScreenComponent],
 * every other kind creates the view model with the given index of a [ServiceLocator].
 */
class ComponentProvider<T>(
    val module: AppComponent,
    val host: ComponentHost,
    val index: Int,
    val providerKind: Int
) : Provider<T> {

    /**
     * The whole when expression is cast to T once at the end. Generics are erased, so the cast is
     * not checked here. If a binding is declared with the wrong T, the error appears later, at the
     * caller's use site, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (providerKind) {
        // Only the literal 0 selects the screen branch. Every other value of providerKind, for
        // example 1 or 7, falls into the else branch and is treated as a view-model provider.
        0 -> {
            // This is a hard cast with no fallback. A provider created with kind 0 but given any
            // host other than a ScreenComponent throws ClassCastException on the first get(),
            // before the index is examined.
            val screen = host as ScreenComponent
            // Screen indices run from 0 to 3. Any other index reaches the final else and throws an
            // AssertionError that carries the bad index.
            when (index) {
                // buildMessagingOptions() is called again on each construction rather than stored,
                // so the dialog gets whatever the screen component returns at the moment get()
                // runs.
                0 -> DefaultPopupDialog(
                    screen.activity,
                    module.remoteConfig.get(),
                    screen.buildMessagingOptions()
                )
                // Only the host's activity is needed here, so this binding never touches the
                // module.
                1 -> ActivityDialogs(screen.activity)
                // The helper's arguments are evaluated in order, which means the screen's lazies
                // are resolved before the nested API and its HTTP client are built. Each call to
                // get() here builds a new client with its own timeouts and connection pool. No
                // client is shared with other calls.
                2 -> ScheduleShareHelper(
                    screen.firstLazy.get(),
                    screen.thirdLazy.get(),
                    module.remoteConfig.get(),
                    screen.buildMessagingOptions(),
                    DispatcherProvider(4),
                    module.domainSettings.get(),
                    module.createAnalyticsTracker(),
                    ScheduleShareApi(
                        module.createSharedPrefsRepository(),
                        module.dateTimeFormatter.get(),
                        module.domainSettings.get(),
                        module.itemsProvider.get(),
                        run {
                            // The three values are read from the module inside run, so they are
                            // fetched only for this binding and in this order.
                            val loggingInterceptor = module.loggingInterceptor.get()
                            val domainSettings = module.domainSettings.get()
                            val apiHeadersInterceptor = module.apiHeadersInterceptor.get()
                            // Falls back to 20 seconds when the setting is missing or not a number.
                            val timeoutSeconds = FlowBuilder.getStringSetting(
                                domainSettings,
                                ScheduleShareTimeOutSecondsKey,
                                null
                            )?.toLongOrNull() ?: 20L
                            // OkHttp runs application interceptors in the order they were added,
                            // so the logging interceptor is the outermost and the headers
                            // interceptor sits nearer the network. The same timeout value is
                            // applied to read, write and connect. A setting of "45" gives 45
                            // seconds for each; "abc" gives 20. No call timeout is set, so the
                            // client's default applies to the whole call.
                            OkHttpClient.Builder()
                                .addInterceptor(loggingInterceptor)
                                .addInterceptor(apiHeadersInterceptor)
                                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                                .build()
                        }
                    ),
                    module.networkStatus.get()
                )
                // This binding reuses the screen's first lazy, the same one the share helper uses,
                // together with the second lazy. Whether the two presenters end up sharing that
                // object depends on what the lazy returns.
                3 -> PopupPresenter(
                    screen.activity,
                    screen.secondLazy.get(),
                    screen.firstLazy.get(),
                    DispatcherProvider(4)
                )
                else -> throw AssertionError(index)
            }
        }
        else -> {
            // This is a hard cast like the one in the screen branch. Any non-zero kind paired with
            // a host that is not a ServiceLocator fails here with ClassCastException.
            val locator = host as ServiceLocator
            // View-model indices run from 0 to 32. Nested helpers take their inputs from
            // locator.component, while top-level arguments come from module. Any index outside
            // that range throws an AssertionError carrying the index.
            when (index) {
                // The API repository comes from a static factory on AppComponent that receives the
                // module, rather than from a provider field.
                0 -> ResumeViewModel(
                    module.appStateMonitor.get(),
                    AppComponent.provideApiRepository(module),
                    module.domainSettings.get(),
                    DispatcherProvider(4),
                    module.offlineCache.get()
                )
                // Every argument is a module provider value, so this view model depends on no
                // state from the locator.
                1 -> AnalyticsSettingsViewModel(
                    module.analyticsSettings.get(),
                    module.remoteConfig.get(),
                    module.networkStatus.get(),
                    module.domainSettings.get()
                )
                // A new merger is built on every call, with fixed constructor arguments. The
                // secure store is obtained through a static AppComponent factory.
                2 -> SecureSyncViewModel(
                    AppComponent.provideSecureStore(module),
                    ItemsMerger(
                        module.domainSettings.get(),
                        TaggedFactory(17),
                        1
                    ),
                    TaggedDelegate(module.imageLoader.get()),
                    module.notificationBuilder.get()
                )
                // This binding has the same four inputs as index 4. Each call creates its own TLD
                // API through locator.createTldApi(), so the two view models never receive the
                // same API instance from this class.
                3 -> ResendCodeViewModel(
                    DispatcherProvider(4),
                    AppComponent.provideAxsClient(module),
                    module.loginClient.get(),
                    locator.createTldApi()
                )
                // The dependency list is identical to index 3. Only the view model's type differs.
                4 -> AxsTicketLandingViewModel(
                    DispatcherProvider(4),
                    AppComponent.provideAxsClient(module),
                    module.loginClient.get(),
                    locator.createTldApi()
                )
                // locator.createHttpSource() is invoked once for each construction, and the same
                // holds for every other index that calls it.
                5 -> NavigatorViewModel(
                    module.checkoutClient.get(),
                    DispatcherProvider(4),
                    locator.createHttpSource()
                )
                // This binding takes no AXS client, unlike indices 3 and 4. It needs only the
                // login client and an HTTP source.
                6 -> CodeVerificationViewModel(
                    DispatcherProvider(4),
                    module.loginClient.get(),
                    locator.createHttpSource()
                )
                // The cart repository and its API object are created fresh inside this branch. No
                // repository instance is shared with the cart view model at index 21, which builds
                // its own.
                7 -> CheckoutViewModel(
                    CartRepository(
                        ShopifyCartApi(module.clock.get())
                    ),
                    module.venueCache.get(),
                    module.checkoutClient.get(),
                    DispatcherProvider(4)
                )
                8 -> DomainSettingsViewModel(
                    DispatcherProvider(4),
                    module.domainSettings.get()
                )
                // The shared-preferences repository is produced by a create method on each call,
                // not read from a provider.
                9 -> EventsViewModel(
                    locator.createHttpSource(),
                    module.eventsProvider.get(),
                    module.itemsSource.get(),
                    module.domainSettings.get(),
                    module.dateTimeFormatter.get(),
                    module.createSharedPrefsRepository(),
                    DispatcherProvider(4),
                    module.analyticsSettings.get()
                )
                // The preference store is created by the module on each call and then wrapped
                // together with the domain settings before it is handed to the view model.
                10 -> PreferencesViewModel(
                    Z1_2(
                        module.createPrefsStore(),
                        module.domainSettings.get()
                    ),
                    DispatcherProvider(4)
                )
                // The request factory's three inputs come from locator.component. A new factory is
                // built per call, so it is not the same instance used at index 12.
                11 -> ProfileViewModel(
                    DispatcherProvider(4),
                    module.domainSettings.get(),
                    module.itemsSource.get(),
                    module.remoteConfig.get(),
                    RequestFactory(
                        locator.component.createRequestHandler(),
                        locator.component.promoCodes.get(),
                        locator.component.createDateFormatting()
                    )
                )
                // This index yields a LambdaFactory instead of a view model. It builds the same
                // kind of request factory as index 11, independently, and adds session and
                // analytics stores.
                12 -> LambdaFactory(
                    DispatcherProvider(4),
                    RequestFactory(
                        locator.component.createRequestHandler(),
                        locator.component.promoCodes.get(),
                        locator.component.createDateFormatting()
                    ),
                    module.sessionCache.get(),
                    module.domainSettings.get(),
                    module.analyticsStore.get()
                )
                // This is the largest graph in the file. Two separate PreferenceStore(14, …)
                // objects are built, one for the location builder from locator.component and one
                // passed directly from module. Two PoiMapper instances are created through
                // different constructors, and a new ConnectivityChecker is built with a zero byte
                // flag. The locator's owner is passed last.
                13 -> PoiMapViewModel(
                    module.lazyPayments.get(),
                    module.lazyAccount.get(),
                    CategoryLocationBuilder(
                        TaggedFactory(19),
                        TaggedValue(19),
                        locator.component.itemsSource.get(),
                        locator.component.lazySeats.get(),
                        PreferenceStore(
                            14,
                            locator.component.createPrefsStore(),
                            locator.component.itemsProvider.get()
                        ),
                        locator.component.lazyVenues.get()
                    ),
                    PreferenceStore(
                        14,
                        module.createPrefsStore(),
                        module.itemsProvider.get()
                    ),
                    DispatcherProvider(4),
                    module.featureLocator.get(),
                    DispatcherProvider(15),
                    TaggedValue(23),
                    module.checkoutClient.get(),
                    module.lazyVenues.get(),
                    TaggedHolder(
                        19,
                        LoaderHolder(
                            module.appContext.context,
                            module.itemsProvider.get()
                        )
                    ),
                    locator.createHttpSource(),
                    StepProcessor(locator.component.lazyAccount.get()),
                    PoiMapper(DispatcherProvider(15)),
                    ConnectivityChecker(locator.component.appContext.context, 0.toByte()),
                    ItemsHelper(locator.component.itemsSource.get()),
                    module.createAnalyticsTracker(),
                    PoiMapper(2),
                    TaggedFactory(20),
                    IntHolder(8),
                    locator.owner
                )
                // The search source and the ads loader are produced by static ServiceLocator
                // helpers that take the locator. The same helpers are reused at indices 18, 23 and
                // 26.
                14 -> PlanViewModel(
                    module.itemsSource.get(),
                    UiFlow(
                        DispatcherProvider(15),
                        locator.component.remoteConfig.get(),
                        locator.component.domainSettings.get()
                    ),
                    module.domainSettings.get(),
                    module.createSharedPrefsRepository(),
                    module.createExcludedItemsRepository(),
                    ServiceLocator.newSearchSource(locator),
                    DispatcherProvider(4),
                    module.analyticsSettings.get(),
                    module.eventsProvider.get(),
                    ServiceLocator.buildAdsLoader(locator),
                    module.remoteConfig.get(),
                    module.networkStatus.get()
                )
                // Every input comes from module providers plus a new dispatcher provider. Nothing
                // here is built from the locator.
                15 -> MainViewModel(
                    DispatcherProvider(4),
                    module.domainSettings.get(),
                    module.featureLocator.get(),
                    module.checkoutClient.get(),
                    module.waitlist.get(),
                    module.analyticsSettings.get(),
                    module.lazyNotifications.get(),
                    module.promoCodes.get()
                )
                // This view model has no constructor dependencies, so each get() simply returns a
                // new, empty instance.
                16 -> MapViewModel()
                // The events repository is assembled here from three locator.component sources.
                // The mapper pair is two distinct new ItemMapper objects.
                17 -> ItemDetailViewModel(
                    module.itemsSource.get(),
                    module.createExcludedItemsRepository(),
                    ServiceLocator.buildItemsPresenter(locator),
                    EventsRepository(
                        locator.component.eventsProvider.get(),
                        locator.component.createSharedPrefsRepository(),
                        locator.component.createFoldersRepository()
                    ),
                    TaggedValue(ItemMapper(), ItemMapper()),
                    module.featureLocator.get(),
                    module.lazyFavorites.get(),
                    IntHolder(24),
                    DispatcherProvider(4),
                    module.analyticsSettings.get(),
                    locator.owner
                )
                // The argument list closely mirrors index 23, with the same favorites manager,
                // source location and ads loader construction. Only the order and type differ, and
                // this one also takes remote config.
                18 -> MyScheduleViewModel(
                    module.domainSettings.get(),
                    module.itemsSource.get(),
                    module.eventsProvider.get(),
                    module.createSharedPrefsRepository(),
                    FavoritesManager(
                        DispatcherProvider(15),
                        locator.component.domainSettings.get()
                    ),
                    module.remoteConfig.get(),
                    ServiceLocator.buildAdsLoader(locator),
                    SourceLocation(18, DispatcherProvider(15)),
                    module.networkStatus.get(),
                    DispatcherProvider(4),
                    module.analyticsSettings.get(),
                    ServiceLocator.newSearchSource(locator)
                )
                // locator.createSearchProvider() is called twice. One result goes directly to the
                // view model and the other goes into the LoaderHolder, so any sharing between them
                // depends entirely on the locator.
                19 -> NavigationViewModel(
                    locator.owner,
                    module.checkoutClient.get(),
                    module.userSession.get(),
                    module.waitlist.get(),
                    module.featureLocator.get(),
                    module.itemsSource.get(),
                    module.createExcludedItemsRepository(),
                    locator.createSearchProvider(),
                    LoaderHolder(
                        locator.component.featureLocator.get(),
                        locator.createSearchProvider(),
                        DataLoader(
                            locator.component.domainSettings.get(),
                            locator.component.createSettingsSource(),
                            ContentCache(locator.component.createItemsService())
                        )
                    ),
                    DispatcherProvider(4),
                    module.offlineCache.get()
                )
                // This builds its own ConnectivityChecker from the application context, in the
                // same way as index 13, rather than reusing one.
                20 -> ItemsViewModel(
                    locator.createHttpSource(),
                    module.itemsSource.get(),
                    module.eventsProvider.get(),
                    module.domainSettings.get(),
                    module.dateTimeFormatter.get(),
                    module.createSharedPrefsRepository(),
                    ConnectivityChecker(locator.component.appContext.context, 0.toByte()),
                    DispatcherProvider(4),
                    module.analyticsSettings.get()
                )
                // The cart repository is built fresh, as at index 7. The product detail repository
                // takes its context, items source, settings and a new HTTP source from the
                // locator.
                21 -> CartViewModel(
                    CartRepository(
                        ShopifyCartApi(module.clock.get())
                    ),
                    module.venueCache.get(),
                    module.createSharedPrefsRepository(),
                    ProductDetailRepository(
                        locator.component.appContext.context,
                        locator.component.itemsSource.get(),
                        locator.component.domainSettings.get(),
                        locator.createHttpSource()
                    ),
                    module.checkoutClient.get(),
                    DispatcherProvider(4)
                )
                // The items source is fetched before the client is built, so it resolves first.
                22 -> {
                    val itemsSource = module.itemsSource.get()
                    // This client is built per call with fixed 60-second limits that no setting
                    // can change. Because callTimeout caps the whole call, a request that keeps
                    // making progress still ends at 60 seconds. The ping interval applies to
                    // HTTP/2 and web socket connections. The interceptor order matches index 2,
                    // but here the interceptors come from locator.component.
                    val client = OkHttpClient.Builder()
                        .addInterceptor(locator.component.loggingInterceptor.get())
                        .addInterceptor(locator.component.apiHeadersInterceptor.get())
                        .pingInterval(60L, TimeUnit.SECONDS)
                        .callTimeout(60L, TimeUnit.SECONDS)
                        .readTimeout(60L, TimeUnit.SECONDS)
                        .writeTimeout(60L, TimeUnit.SECONDS)
                        .connectTimeout(60L, TimeUnit.SECONDS)
                        .build()
                    // The client built above is wrapped together with a JSON converter and a
                    // request handler into an environment for the category data source.
                    // locator.component.createRequestHandler() is called twice, once here and once
                    // for the UI events.
                    LoginViewModel(
                        itemsSource,
                        CategoryDataSource(
                            Environment(
                                ClientWrapper(
                                    client,
                                    locator.component.createJsonConverter()
                                ),
                                locator.component.createRequestHandler()
                            ),
                            DefaultConfig(),
                            locator.component.regionSettings.get(),
                            locator.component.itemsProvider.get()
                        ),
                        EventsRepository(locator.createTldApi()),
                        ContextFlag(locator.component.appContext.context, false),
                        DispatcherProvider(4),
                        UiEvents(
                            17,
                            locator.component.createEnvironment(),
                            locator.component.createRequestHandler()
                        ),
                        module.consentStore.get(),
                        module.domainSettings.get(),
                        module.createAnalyticsTracker()
                    )
                }
                // The argument list closely mirrors index 18, minus remote config. The favorites
                // manager and source location are new instances on each call.
                23 -> ScheduleListViewModel(
                    module.itemsSource.get(),
                    module.domainSettings.get(),
                    module.networkStatus.get(),
                    module.eventsProvider.get(),
                    ServiceLocator.buildAdsLoader(locator),
                    SourceLocation(18, DispatcherProvider(15)),
                    module.createSharedPrefsRepository(),
                    FavoritesManager(
                        DispatcherProvider(15),
                        locator.component.domainSettings.get()
                    ),
                    DispatcherProvider(4),
                    module.analyticsSettings.get(),
                    ServiceLocator.newSearchSource(locator)
                )
                // The config is filled in with apply after it is constructed. All three properties
                // and the artifact map are therefore set before LibrariesViewModel receives the
                // config.
                24 -> {
                    val uiFlow = UiFlow(
                        locator.component.appContext.context,
                        DispatcherProvider(4)
                    )
                    // The feature locator and the context are read into locals first, so that the
                    // apply block assigns them without resolving providers inside the config's own
                    // scope.
                    val featureLocator = locator.component.featureLocator.get()
                    val appContext = locator.component.appContext.context
                    LibrariesViewModel(
                        LibrariesConfig().apply {
                            webViewUtils = uiFlow
                            settingsMapper = featureLocator
                            context = appContext
                            // Maps library artifacts to their display names.
                            libArtifacts = mapOf(
                                Pair("com.example.app:data", "Example Data Library"),
                                Pair("com.example.app.axs.bot:axs-bot", "AXS Bot"),
                                Pair("com.belrelia.sdk:account", "AXS SDK"),
                                Pair("io.branch.sdk.android:library", "Branch IO SDK"),
                                Pair("net.crowdconnected.android.core:android-core", "CrowdConnected SDK"),
                                Pair("com.salesforce.marketingcloud:marketingcloudsdk", "Salesforce Marketing Cloud SDK"),
                                Pair("com.shopify:checkout-sheet-kit", "Shopify Checkout SDK"),
                                Pair("com.shopify.mobilebuysdk:buy3", "Shopify Buy SDK")
                            )
                        }
                    )
                }
                // The settings source is created twice on each call, once from module for the view
                // model and once from locator.component for the data loader.
                25 -> ContentViewModel(
                    module.createSettingsSource(),
                    DataLoader(
                        locator.component.domainSettings.get(),
                        locator.component.createSettingsSource(),
                        ContentCache(locator.component.createItemsService())
                    ),
                    module.checkoutClient.get(),
                    module.featureLocator.get(),
                    module.analyticsSettings.get(),
                    DispatcherProvider(4),
                    module.domainSettings.get()
                )
                // The UI flow is built from a new content cache over a new HTTP source. The
                // preference store here uses the two-argument constructor, unlike the
                // three-argument form at index 13.
                26 -> CollectionViewModel(
                    module.itemsSource.get(),
                    module.domainSettings.get(),
                    ServiceLocator.buildItemsPresenter(locator),
                    UiFlow(
                        ContentCache(locator.createHttpSource()),
                        locator.component.lazySeats.get(),
                        locator.component.remoteConfig.get()
                    ),
                    ItemMapper(),
                    ServiceLocator.newSearchSource(locator),
                    module.createExcludedItemsRepository(),
                    IntHolder(24),
                    PreferenceStore(
                        locator.component.createSharedPrefsRepository(),
                        locator.component.featureLocator.get()
                    ),
                    module.lazyFavorites.get(),
                    module.eventsProvider.get(),
                    ServiceLocator.buildAdsLoader(locator),
                    module.remoteConfig.get(),
                    module.networkStatus.get(),
                    DispatcherProvider(4),
                    module.analyticsSettings.get()
                )
                // All five inputs are either module values or a new dispatcher provider. The
                // locator is not used.
                27 -> ToggleMenuViewModel(
                    module.itemsSource.get(),
                    module.createExcludedItemsRepository(),
                    module.featureLocator.get(),
                    module.analyticsSettings.get(),
                    DispatcherProvider(4)
                )
                28 -> AccountViewModel(
                    module.createSettingsSource(),
                    module.analyticsStore.get(),
                    module.createRequestHandler(),
                    module.featureLocator.get(),
                    DispatcherProvider(4)
                )
                // The event bus and the tagged delegate each call lazyPromos.get() separately on
                // locator.component.
                29 -> ScheduleCollector(
                    module.itemsSource.get(),
                    module.domainSettings.get(),
                    module.remoteConfig.get(),
                    module.userSession.get(),
                    DispatcherProvider(4),
                    EventBus(
                        locator.component.itemsSource.get(),
                        locator.component.lazyPromos.get(),
                        locator.component.remoteConfig.get(),
                        locator.component.domainSettings.get(),
                        locator.component.createExcludedItemsRepository()
                    ),
                    TaggedDelegate(locator.component.lazyPromos.get())
                )
                // Two TopicAdapter objects are built, each over its own createItemsService()
                // result. A third items service from module is passed directly.
                30 -> TopicViewModel(
                    DispatcherProvider(4),
                    TopicAdapter(locator.component.createItemsService()),
                    TopicAdapter(locator.component.createItemsService()),
                    module.createItemsService(),
                    module.domainSettings.get()
                )
                // The topic preferences are assembled from a new items service and a new settings
                // source on locator.component.
                31 -> TopicSelectionViewModel(
                    module.itemsSource.get(),
                    ContentCache(locator.createHttpSource()),
                    module.createItemsService(),
                    TopicPreferences(
                        locator.component.createItemsService(),
                        locator.component.createSettingsSource()
                    ),
                    ProviderHolder().apply {
                        // Both properties are assigned inside apply before the holder is passed
                        // on, so the view model never sees a holder whose store or key is unset.
                        keyValueStore = locator.component.dataStore.get()
                        value = KeyFactory.create("KEY_WAS_TOPIC_SELECTED")
                    },
                    DispatcherProvider(4)
                )
                // The tutorial model is created by the module for each call, together with the
                // shared checkout client and a new dispatcher provider.
                32 -> ProductViewModel(
                    module.createTutorialModel(),
                    module.checkoutClient.get(),
                    DispatcherProvider(4)
                )
                else -> throw AssertionError(index)
            }
        }
    } as T
}
