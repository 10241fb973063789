package com.synotec.source

import D8.PreferencesStore
import B7.EventBus
import J5.AxsViewModel
import P7.NavigationViewModel
import analytics.AnalyticsManager
import R5.FanAccountViewModel
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.analytics.Analytics
import app.cart.CartRepository
import app.cart.checkout.LocalCartViewModel
import app.cart.MerchCartRepository
import app.cart.checkout.CartViewModel
import app.navigation.Navigator as MerchNavigator
import app.product.ProductDetailRepository
import app.saved.ProductRepository
import app.shopify.ShopifyCartApi
import app.async.BaseWriter
import app.dialog.popup.DefaultPopupDialog
import app.favorites.TileMenuViewModel
import features.FeatureLocator
import features.ItemFeatureLocator
import featurelookup.CartFeature
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import pageradapters.MenuPagerAdapterFactory
import shared.SharedViewModel
import toggle.menu.ToggleMenuFragmentArgs
import toggle.menu.ToggleMenuViewModel
import content.ContentViewModel
import inbox.InboxRepository
import mixedmenu.MixedMenuFragmentArgs
import mixedmenu.MixedMenuViewModel
import topic.TopicViewModel
import lineup.LineupListViewModel
import app.event.EventFragmentArgs
import app.event.EventsViewModel
import app.event.LinkEventsCoroutine
import favorites.UserFavorites
import formatting.AppDateTimeFormatter
import presents.PresentsViewModel
import ui.ItemContentRepository
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import app.header.HeaderItemStorage
import activities.LiveActivityHandler
import app.liveactivity.ContentLiveEvents
import app.liveactivity.LiveActivityManager
import app.map2.MapViewModel
import app.maps.PoiMapViewModel
import com.synotec.source.feature.schedule.grid.ScheduleGridViewModel
import app.notification.AmpMessageMapper
import app.notification.NotificationHelper
import app.preferences.Preferences
import app.settings.SettingsRepository
import app.store.PreferenceStore
import app.session2.SessionEventHub
import app.sync2.AdsProvider
import app.sync2.ContentEventsProvider
import app.sync2.ContentItemsRepository
import app.sync2.FavoritesRepository
import app.sync2.SyncConfig
import app.sync2.SyncSession
import app.sync2.contentDriver
import app.sync2.syncStateOf
import app.database.AppDatabase2
import app.topic.TopicRepository
import subscription.SubscriptionViewModel
import E6.ScheduleViewModel
import app.pulse.sync.PulseRegistrationSync
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsViewModel
import datastore.PulseRegistrationDataStore
import navigation.Navigator2
import config.AppConfig
import domain.AppDomainSettingsProvider
import background.BackgroundImageProvider
import branchio.BranchIoInitializer
import cartprefs.CartPreferencesImpl
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.PaletteViewPainter
import com.belrelia.sdk.time.TimeProvider
import com.synotec.source.axs.AxsManager
import com.synotec.source.core.db.user.UserDatabase
import com.synotec.source.core.push.PushRepository
import com.synotec.source.merch.system.db.MerchDatabase
import com.synotec.source.liveactivity.app.LiveActivityNotificationWorker
import com.synotec.source.liveactivity.app.LiveActivityWorker
import com.synotec.source.tutorial.model.v1.TutorialV1JsonConfigurationStrategy
import common.ServiceFactory
import guide.TutorialSteps
import startup.StartupHandler
import tutorial.TutorialNavigation
import tutorial.TutorialStore
import walkthrough.TutorialHandler
import d8.AppViewModel
import dispatch.DispatcherProvider
import f6.PermissionObserver
import favorites.FavoritesViewModel
import fonts.FontsProvider
import interactor.ExcludedItemsInteractor
import json.JsonParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import mainmenu.MainViewModel
import navigation.AppNavigator
import navigation.Navigator
import permissions.StartupPermissions
import shared.DataViewModel
import pinpoint.PinpointInteractor
import repository.ItemRepository
import splash.SplashViewModel
import topbars.TopBarsScrollManager
import ui.AdsRefresher
import ui.DualHolder
import ui.FavoritesStream
import updateinfo.GetAppUpdateInfoUseCase
import v4.ColorPalette
import v4.Priority
import webclient.LocalWebClientFactory
import app.axs.codeverification.CodeVerificationViewModel
import app.axs.codeverification.HtmlTextSource
import axsticket.AxsTicketPageViewModel
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.impl.SettingHostResolver
import data.AxsRepository
import locale.LocaleSettings
import account.FanAccountRepository
import ticket.EmailVerificationViewModel
import toolbar.SessionViewModel
import toolbarconfig.ToolbarViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's objects, created once per process from the app's own classes, and the factories of its
 * view models and workers. [find] answers an @Inject field's type.
 */
class AppObjects(private val app: App) {

    /** The content database, in the app's files, so content outlives the process. */
    val contentDriver by lazy { contentDriver("jdbc:sqlite:" + File(app.filesDir, "content.db").path) }
    val contentDatabase by lazy { AppDatabase2(contentDriver) }
    val itemsRepository by lazy { ContentItemsRepository(contentDatabase) }
    val eventsProvider by lazy { ContentEventsProvider(contentDatabase) }
    val domainSettings by lazy { AppDomainSettingsProvider(contentDatabase) }
    val syncSession by lazy {
        SyncSession(SyncConfig(EventBus(BaseWriter()), itemsRepository), syncStateOf(contentDriver, contentDatabase))
    }
    val dispatchers = DispatcherProvider(4)
    val colorPalette by lazy { ColorPalette(domainSettings) }
    val fontsProvider by lazy { FontsProvider(domainSettings) }
    val analyticsManager by lazy { AnalyticsManager(FirebaseAnalytics.getInstance(app)) }
    val refreshNotifier by lazy { SessionEventHub(dispatchers) }
    val permissionObserver by lazy { PermissionObserver(app, StartupPermissions.request.toList()) }
    val axsManager by lazy { AxsManager() }
    /** The app's AXS ticket client, on the SDK's request delegate and its fan account host. */
    val axsRepository by lazy {
        AxsRepository(AXSSdk.getKoin().get(), SettingHostResolver(AXSApiType.FanAccount).host, AXSSdk.getKoin().get())
    }
    val userDatabase by lazy { Room.databaseBuilder(app, UserDatabase::class.java, "user.db").build() }
    val merchDatabase by lazy { Room.databaseBuilder(app, MerchDatabase::class.java, "merch.db").build() }
    val localCart by lazy { CartRepository(merchDatabase.cartDao(), CartPreferencesImpl(app)) }
    /** The shop's products and cart; its API is read from the domain settings at each call, as they come with the content. */
    val merchCart by lazy { MerchCartRepository { ShopifyCartApi.fromSettings(domainSettings) } }
    val merchNavigator by lazy { MerchNavigator() }
    val notificationHelper by lazy { NotificationHelper(app, object : FavoritesViewModel {}, domainSettings) }
    /** No item is excluded from the menus unless an id is added here. */
    val excludedItems by lazy { ExcludedItemsInteractor(MutableStateFlow(emptySet<Long>())) }
    val favoritesStore by lazy { PreferenceStore(userDatabase.favoritesDao()) }
    val inboxRepository by lazy { InboxRepository(userDatabase.ampMessageDao()) }
    val headerItemStorage by lazy { HeaderItemStorage() }
    val topBarsScrollManager by lazy { TopBarsScrollManager() }
    /** The toolbar's features: the items' screens, and the app's cart (the local cart; its screen opens in [owner]'s main graph). */
    fun featureLocator(owner: Context): FeatureLocator = object : FeatureLocator by ItemFeatureLocator(itemsRepository, null), CartFeature {
        override val cartRepository get() = localCart
        override fun shouldHideCartActionButton() = false
        override fun openCart(item: Item) = (owner as Activity).findNavController(R.id.contentContainer)
            .navigate(R.id.cartFragment, bundleOf("item" to item, "navigationType" to NavigationType.FullScreen))
    }
    /** The clock of the live activity; a test may put its own in its place before the manager is made. */
    var timeProvider = TimeProvider()
    val favorites by lazy { FavoritesRepository(userDatabase.favoritesDao()) }
    val pulseRegistrationDataStore by lazy { PulseRegistrationDataStore(app) }
    val pulseRegistrationSync by lazy {
        PulseRegistrationSync(pulseRegistrationDataStore, parsing.JsonParser(Json { ignoreUnknownKeys = true }), topicRepository, domainSettings)
    }
    val topicRepository by lazy { TopicRepository(itemsRepository, userDatabase.topicSubscriptionDao()) }
    val liveActivityManager by lazy {
        val workManager = WorkManager.getInstance(app)
        LiveActivityManager(
            app, ContentLiveEvents(eventsProvider, workManager), favorites, domainSettings, dispatchers,
            refreshNotifier, timeProvider, workManager, notificationHelper,
        )
    }
    /** The graph's `tutorialStore()`: the tutorials shown, and their configurations read as the v1 JSON. */
    val tutorialStore by lazy {
        TutorialStore(app, TutorialV1JsonConfigurationStrategy(colorPalette, JsonParser(Json { ignoreUnknownKeys = true }), domainSettings))
    }
    /** The graph's startup handlers that have a job here, in the graph's order (the others: README). */
    val startupHandlers by lazy {
        setOf<StartupHandler>(
            TutorialHandler(TutorialNavigation(), TutorialSteps(tutorialStore), ServiceFactory(itemsRepository, tutorialStore)),
            LiveActivityHandler(liveActivityManager),
        )
    }
    /** The store's update service; a test may put Play's fake in its place before a screen starts. */
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(app)

    /** The view painter that themed views are given: palette, fonts and settings. */
    fun themedViews() = PaletteViewPainter().apply { colorPalette = this@AppObjects.colorPalette; fontsProvider = this@AppObjects.fontsProvider; adsProvider = domainSettings }

    /** The object for an @Inject field of this type; owner is the screen or component that gets it. */
    fun find(type: Class<*>, owner: Context): Any? = when (type) {
        AnalyticsManager::class.java -> analyticsManager
        AdsProvider::class.java, Priority::class.java -> domainSettings
        PaletteViewPainter::class.java -> themedViews()
        DefaultPopupDialog::class.java -> DefaultPopupDialog(owner, colorPalette, themedViews())
        PermissionObserver::class.java -> permissionObserver
        SessionEventHub::class.java -> refreshNotifier
        AxsManager::class.java -> axsManager
        BranchIoInitializer::class.java -> BranchIoInitializer(domainSettings)
        PreferencesStore::class.java -> PreferencesStore(app)
        PushRepository::class.java -> PushRepository(userDatabase.ampMessageDao())
        PinpointInteractor::class.java -> PinpointInteractor(notificationHelper)
        LiveActivityManager::class.java -> liveActivityManager
        AmpMessageMapper::class.java -> AmpMessageMapper(
            DualHolder(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)),
            JsonParser(Json { ignoreUnknownKeys = true }),
        )
        ColorPalette::class.java -> colorPalette
        BackgroundImageProvider::class.java -> BackgroundImageProvider(domainSettings)
        LocalWebClientFactory::class.java -> LocalWebClientFactory()
        TopBarsScrollManager::class.java -> topBarsScrollManager
        Navigator::class.java -> (owner as? Activity)?.let { AppNavigator(it) }
        Navigator2::class.java -> (owner as? Activity)?.let { AppNavigator(it) }
        MenuPagerAdapterFactory::class.java -> MenuPagerAdapterFactory()
        AppDomainSettingsProvider::class.java -> domainSettings
        FontsProvider::class.java -> fontsProvider
        InboxRepository::class.java -> inboxRepository
        AppNavigator::class.java -> (owner as? Activity)?.let { AppNavigator(it) }
        LocaleSettings::class.java -> LocaleSettings(owner)
        FanAccountRepository::class.java -> FanAccountRepository()
        navigator.Navigator::class.java -> (owner as? Activity)?.let { navigator.Navigator(it) }
        AppConfig::class.java -> AppConfig
        MerchCartRepository::class.java -> merchCart
        MerchNavigator::class.java -> merchNavigator
        else -> null
    }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            AxsViewModel::class.java -> AxsViewModel(axsManager)
            AppViewModel::class.java -> AppViewModel(GetAppUpdateInfoUseCase(appUpdateManager))
            NavigationViewModel::class.java -> NavigationViewModel(app, itemsRepository)
            SplashViewModel::class.java -> SplashViewModel(app, syncSession, itemsRepository)
            MainViewModel::class.java -> MainViewModel()
            TileMenuViewModel::class.java -> TileMenuViewModel(
                itemsRepository, domainSettings, ItemRepository(), AdsRefresher(), Analytics(), FavoritesStream(), excludedItems,
                SettingsRepository(), favoritesStore, headerItemStorage, eventsProvider, Preferences(), colorPalette, fontsProvider,
                dispatchers, refreshNotifier,
            )
            LocalCartViewModel::class.java -> LocalCartViewModel(localCart, dispatchers)
            CartViewModel::class.java -> CartViewModel(
                merchCart, localCart, ProductRepository(app), ProductDetailRepository(itemsRepository), merchNavigator, dispatchers,
            )
            DataViewModel::class.java -> DataViewModel()
            MapViewModel::class.java -> MapViewModel(itemsRepository)
            PoiMapViewModel::class.java -> PoiMapViewModel(itemsRepository, app.getSharedPreferences("maps", Context.MODE_PRIVATE))
            ScheduleGridViewModel::class.java -> ScheduleGridViewModel(eventsProvider, userDatabase.favoritesDao())
            FanAccountViewModel::class.java -> FanAccountViewModel(analyticsManager)
            SharedViewModel::class.java -> SharedViewModel()
            ToggleMenuViewModel::class.java -> ToggleMenuViewModel(itemsRepository, excludedItems, ItemFeatureLocator(itemsRepository, null), refreshNotifier, dispatchers)
            TopicViewModel::class.java -> TopicViewModel(topicRepository)
            SubscriptionViewModel::class.java -> SubscriptionViewModel()
            ScheduleViewModel::class.java -> ScheduleViewModel(colorPalette, domainSettings, dispatchers)
            PulseCongratsViewModel::class.java -> PulseCongratsViewModel(dispatchers, pulseRegistrationDataStore, pulseRegistrationSync, notificationHelper)
            ContentViewModel::class.java -> ContentViewModel(colorPalette, domainSettings, dispatchers)
            MixedMenuViewModel::class.java -> MixedMenuViewModel(itemsRepository, favoritesStore, dispatchers)
            ToolbarViewModel::class.java -> ToolbarViewModel(colorPalette, domainSettings, dispatchers)
            SessionViewModel::class.java -> SessionViewModel(colorPalette, domainSettings, dispatchers)
            AxsTicketPageViewModel::class.java -> AxsTicketPageViewModel(axsManager)
            CodeVerificationViewModel::class.java -> CodeVerificationViewModel(dispatchers, axsManager, HtmlTextSource())
            EmailVerificationViewModel::class.java -> EmailVerificationViewModel(axsRepository)
            LineupListViewModel::class.java -> LineupListViewModel(itemsRepository, dispatchers, refreshNotifier)
            PresentsViewModel::class.java -> PresentsViewModel(colorPalette, domainSettings, dispatchers)
            EventsViewModel::class.java -> EventsViewModel(
                ItemContentRepository(), eventsProvider, itemsRepository, domainSettings, AppDateTimeFormatter(),
                UserFavorites(userDatabase.favoritesDao()), dispatchers, refreshNotifier,
            )
            else -> throw IllegalArgumentException("No view model ${modelClass.name}")
        } as T

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = create(modelClass).also { model ->
            // The toggle menu loads its item's tabs when made; its screen asks again only on a refresh.
            if (model is ToggleMenuViewModel) extras[DEFAULT_ARGS_KEY]?.let { model.refresh(ToggleMenuFragmentArgs.fromBundle(it).item) }
            // So does the mixed menu its item's children.
            if (model is MixedMenuViewModel) extras[DEFAULT_ARGS_KEY]?.let { model.init(MixedMenuFragmentArgs.fromBundle(it).item) }
            // The splash opens the launch link's item: the link is with the activity's NavigationViewModel.
            if (model is SplashViewModel) extras[VIEW_MODEL_STORE_OWNER_KEY]?.let { model.navigation = ViewModelProvider(it, this)[NavigationViewModel::class.java] }
            // The event page links its item's events (and the fallback schedule's by name) when made.
            if (model is EventsViewModel) extras[DEFAULT_ARGS_KEY]?.let { bundle ->
                val args = EventFragmentArgs.fromBundle(bundle)
                model.linkEvents = LinkEventsCoroutine(
                    args.showEvents, model, args.item, app, args.linkEventsByNamesFallback,
                    args.fallbackLinkEventsByScheduleId.takeIf { it >= 0 },
                )
                model.onRefreshRequested()
                // A stored change of a favourite (the page's buttons) renders the page again.
                (model.favoritesRepository as? UserFavorites)?.onChange = model::onRefreshRequested
            }
        }
    }

    val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                LiveActivityWorker::class.java.name -> LiveActivityWorker(liveActivityManager, appContext, workerParameters)
                LiveActivityNotificationWorker::class.java.name -> LiveActivityNotificationWorker(
                    liveActivityManager, favorites, timeProvider, dispatchers, appContext, workerParameters,
                )
                else -> null
            }
    }
}
