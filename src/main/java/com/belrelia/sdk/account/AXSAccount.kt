/*
 * Defines the account plugin and the Koin module it brings. The plugin hands its navigation graph
 * to the SDK as the entry point and declares the notifications plugin as a dependency. The module
 * registers a settings manager over its own preference storage, plus the landing, about, app
 * settings, notification settings and home location view models. Extensions look the plugin up in
 * the SDK.
 */
package com.belrelia.sdk.account

import android.content.Context
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.account.navigation.AccountNavigation
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.account.ui.about.AboutViewModel
import com.belrelia.sdk.account.ui.landing.AccountViewModel
import com.belrelia.sdk.account.ui.settings.app.AppSettingsViewModel
import com.belrelia.sdk.account.ui.settings.location.HomeLocationViewModel
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel
import com.belrelia.sdk.cache.preferencesStorage
import com.belrelia.sdk.notifications.managers.NotificationPermissionManager
import com.belrelia.sdk.notifications.notifications
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The SDK's account: the landing first, then its settings, orders, inbox, home location, app and notification settings and about pages. */
class AXSAccount(context: Context) : AxsSdkUIPlugin(accountUi(context)) {
    /**
     * Created once per plugin, so entryPoint returns the same graph on every read.
     */
    internal val navigation = AccountNavigation()
    override val entryPoint: AxsNavigationGraph get() = navigation

    // A message of the inbox opens in the notifications part's details page.
    override val dependencies: List<AxsSdkPlugin> get() = listOf(AXSSdk.notifications)
}

/**
 * The account pages' view models and the settings they keep; the sign-in, inbox and location
 * services come from the SDK's services (axsServicesModule), the quick-access and account-settings
 * pages' view models from accountSettingsModule.
 */
internal fun accountUi(context: Context): Module = module {
    // A single SettingsManager for the module, reading and writing the preference storage named
    // "axs_account" through CacheManager.
    single { SettingsManager(CacheManager(preferencesStorage(context, "axs_account"))) }
    // The four arguments are resolved by type from Koin: the auth, settings, notification and
    // location managers, in the order AccountViewModel's constructor takes them.
    viewModel { AccountViewModel(get(), get(), get(), get()) }
    viewModel { AboutViewModel(context) }
    viewModel { AppSettingsViewModel(get()) }
    // Asked on each opening: the manager keeps what the system said when it was made.
    viewModel { NotificationSettingsViewModel(NotificationPermissionManager(context)) }
    viewModel { HomeLocationViewModel(get(), get()) }
}

/** On the JVM its getter is `getAccount(AXSSdk)`, the form AccountDirections calls. */
val AXSSdk.account: AXSAccount get() = get(AXSAccount::class) as AXSAccount

/** The account plugin as AccountDirections asks for it (its JVM name differs from the property's getter). */
@JvmName("accountOf")
fun AXSSdk.getAccount(): AXSAccount = account
