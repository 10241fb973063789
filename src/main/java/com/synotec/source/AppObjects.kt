package com.synotec.source

import D8.PreferencesStore
import B7.EventBus
import J5.AxsViewModel
import P7.NavigationViewModel
import analytics.AnalyticsManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import api.AppApi
import app.async.BaseWriter
import app.dialog.popup.DefaultPopupDialog
import app.map2.MapViewModel
import app.maps.PoiMapViewModel
import app.notification.AmpMessageMapper
import app.notification.NotificationHelper
import app.session2.SessionEventHub
import app.sync2.AdsProvider
import app.sync2.ContentEventsProvider
import app.sync2.ContentItemsRepository
import app.sync2.ContentStore
import app.sync2.ContentSync
import app.sync2.SyncConfig
import app.sync2.SyncSession
import config.AppConfig
import domain.AppDomainSettingsProvider
import background.BackgroundImageProvider
import branchio.BranchIoInitializer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.q_2
import com.synotec.source.axs.AxsManager
import com.synotec.source.core.db.user.UserDatabase
import com.synotec.source.core.push.PushRepository
import d8.AppViewModel
import dispatch.DispatcherProvider
import f6.PermissionObserver
import favorites.FavoritesViewModel
import fonts.FontsProvider
import json.JsonParser
import kotlinx.serialization.json.Json
import navigation.NavHostNavigator
import navigation.Navigator
import permissions.StartupPermissions
import shared.DataViewModel
import pinpoint.PinpointInteractor
import splash.SplashViewModel
import ui.DualHolder
import updateinfo.GetAppUpdateInfoUseCase
import v4.ColorPalette
import v4.Priority
import webclient.LocalWebClientFactory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's objects, created once per process from the app's own classes, and the factories of its
 * view models and workers. [find] answers an @Inject field's type.
 */
class AppObjects(private val app: App) {

    val contentStore by lazy { ContentStore(File(app.filesDir, "content.json")) }
    val itemsRepository by lazy { ContentItemsRepository(contentStore) }
    val eventsProvider by lazy { ContentEventsProvider(contentStore) }
    val domainSettings by lazy { AppDomainSettingsProvider(contentStore) }
    val syncSession by lazy {
        SyncSession(SyncConfig(EventBus(BaseWriter()), itemsRepository), ContentSync(AppApi.create(), contentStore, AppConfig.environment))
    }
    val dispatchers = DispatcherProvider(4)
    val colorPalette by lazy { ColorPalette(domainSettings) }
    val fontsProvider by lazy { FontsProvider(domainSettings) }
    val analyticsManager by lazy { AnalyticsManager(FirebaseAnalytics.getInstance(app)) }
    val refreshNotifier by lazy { SessionEventHub(dispatchers) }
    val permissionObserver by lazy { PermissionObserver(app, StartupPermissions.request.toList()) }
    val axsManager by lazy { AxsManager() }
    val userDatabase by lazy { Room.databaseBuilder(app, UserDatabase::class.java, "user.db").build() }
    val notificationHelper by lazy { NotificationHelper(app, object : FavoritesViewModel {}, domainSettings) }
    /** The store's update service; a test may put Play's fake in its place before a screen starts. */
    var appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(app)

    /** The view painter that themed views are given: palette, fonts and settings. */
    fun themedViews() = q_2().apply { d = colorPalette; e = fontsProvider; f = domainSettings }

    /** The object for an @Inject field of this type; owner is the screen or component that gets it. */
    fun find(type: Class<*>, owner: Context): Any? = when (type) {
        AnalyticsManager::class.java -> analyticsManager
        AdsProvider::class.java, Priority::class.java -> domainSettings
        q_2::class.java -> themedViews()
        DefaultPopupDialog::class.java -> DefaultPopupDialog(owner, colorPalette, themedViews())
        PermissionObserver::class.java -> permissionObserver
        SessionEventHub::class.java -> refreshNotifier
        AxsManager::class.java -> axsManager
        BranchIoInitializer::class.java -> BranchIoInitializer(domainSettings)
        PreferencesStore::class.java -> PreferencesStore(app)
        PushRepository::class.java -> PushRepository(userDatabase.ampMessageDao())
        PinpointInteractor::class.java -> PinpointInteractor(notificationHelper)
        BackgroundImageProvider::class.java -> BackgroundImageProvider(domainSettings)
        Navigator::class.java -> (owner as? FragmentActivity)?.let { NavHostNavigator(it) }
        LocalWebClientFactory::class.java -> LocalWebClientFactory()
        AmpMessageMapper::class.java -> AmpMessageMapper(
            DualHolder(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)),
            JsonParser(Json { ignoreUnknownKeys = true }),
        )
        else -> null
    }

    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            AxsViewModel::class.java -> AxsViewModel(axsManager)
            AppViewModel::class.java -> AppViewModel(GetAppUpdateInfoUseCase(appUpdateManager))
            NavigationViewModel::class.java -> NavigationViewModel(app)
            SplashViewModel::class.java -> SplashViewModel(app, syncSession, itemsRepository)
            DataViewModel::class.java -> DataViewModel()
            MapViewModel::class.java -> MapViewModel(itemsRepository)
            PoiMapViewModel::class.java -> PoiMapViewModel(itemsRepository)
            else -> throw IllegalArgumentException("No view model ${modelClass.name}")
        } as T
    }

    val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            null
    }
}
