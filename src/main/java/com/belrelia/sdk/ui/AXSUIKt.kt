/*
 * Declares the Koin module for the UI layer and a typed accessor for the UI plugin. Entries
 * declared with single are created once and shared. Factory entries build a new instance on each
 * lookup, so every consumer gets its own timer and sharing provider.
 */
package com.belrelia.sdk.ui

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSDistanceUnit
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.managers.CookieConsentProvider
import com.belrelia.sdk.ui.managers.NotSupportedCookieConsentProvider
import com.belrelia.sdk.ui.managers.NotificationsCountProvider
import com.belrelia.sdk.ui.providers.AXSAppearance
import com.belrelia.sdk.ui.providers.AppearanceSettingProvider
import com.belrelia.sdk.ui.providers.DefaultImageManager
import com.belrelia.sdk.ui.providers.DistanceUnitSettingProvider
import com.belrelia.sdk.ui.providers.HomeLocationProvider
import com.belrelia.sdk.ui.providers.HomeLocationStubProvider
import com.belrelia.sdk.ui.tools.FlowTimer
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.ui.utils.sharing.ContentSharingProvider
import com.belrelia.sdk.ui.utils.sharing.PngSharingProvider
import com.belrelia.sdk.ui.web.WebPageViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ui = module {
    single { MessageQueue() }
    single { AxsNotificationQueue() }
    single { AsyncLoader(Dispatchers.IO) }

    single<AppearanceSettingProvider> {
        object : AppearanceSettingProvider {
            override val appearance = MutableStateFlow(AXSAppearance.Auto)
        }
    }
    single<DistanceUnitSettingProvider> {
        object : DistanceUnitSettingProvider {
            /**
             * The unit is chosen once, when the single is first created: a metric region starts at
             * Kilometre and any other region at Mile, and later region changes do not reset it.
             */
            override val distanceUnit = MutableStateFlow(if (AXSRegionData.current.usesMetricSystem) AXSDistanceUnit.Kilometre else AXSDistanceUnit.Mile)
        }
    }
    single<CookieConsentProvider> { NotSupportedCookieConsentProvider() }
    single { NotificationsCountProvider() }
    factory<ContentSharingProvider> { PngSharingProvider() }
    single { DefaultImageManager() }
    factory<Timer> { FlowTimer() }
    single<HomeLocationProvider> { HomeLocationStubProvider() }
    // Parameters arrive by position, so callers must pass three strings and then a Boolean, in
    // that order.
    viewModel { (first: String, second: String, third: String, flag: Boolean) ->
        WebPageViewModel(first, second, third, flag)
    }
}

/**
 * The unchecked cast throws if the lookup by class returns anything other than an AXSSdkUI.
 */
val AXSSdk.web: AXSSdkUI get() = get(AXSSdkUI::class) as AXSSdkUI
