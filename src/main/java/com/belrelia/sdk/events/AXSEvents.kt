/*
 * Plugs the events pages into the SDK. AXSEvents hands the eventsUi Koin module to its UI plugin
 * base and exposes its own navigation graph as the entry point. The events extension finds the
 * plugin again through the SDK.
 */
package com.belrelia.sdk.events

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.events.api.DetailsApi
import com.belrelia.sdk.events.managers.DetailsManager
import com.belrelia.sdk.events.navigation.EventsNavigation
import com.belrelia.sdk.events.ui.artist.ArtistDetailsViewModel
import com.belrelia.sdk.events.ui.event.EventDetailsViewModel
import com.belrelia.sdk.events.ui.event.purchase.PurchaseFlowViewModel
import com.belrelia.sdk.events.ui.series.SeriesDetailsViewModel
import com.belrelia.sdk.events.ui.venue.VenueDetailsViewModel
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The SDK's events part: event, series, artist and venue pages and the purchase flow. */
class AXSEvents : AxsSdkUIPlugin(eventsUi) {
    /**
     * Made once per plugin, so entryPoint returns this same graph on every read.
     */
    val navigation = EventsNavigation()
    override val entryPoint: AxsNavigationGraph get() = navigation
}

/**
 * The pages' view models, each given the route's arguments; the managers they read come from the
 * SDK's services (axsServicesModule).
 */
internal val eventsUi: Module = module {
    // One DetailsManager serves all pages. DetailsApi's host comes from the UnifiedSearch setting,
    // and the two get() calls fill its ApiDelegate and JsonParser.
    single { DetailsManager(DetailsApi(SettingHostResolver(AXSApiType.UnifiedSearch), get(), get())) }
    // Route arguments are matched by position, so the caller must pass the id before the tags.
    viewModel { (id: String?, tags: String?) -> EventDetailsViewModel(id, tags, get()) }
    viewModel { (id: String?) -> SeriesDetailsViewModel(id) }
    viewModel { (id: String?) -> ArtistDetailsViewModel(id, get(), get()) }
    viewModel { (id: String?) -> VenueDetailsViewModel(id, get(), get()) }
    viewModel { (url: String?, title: String?) -> PurchaseFlowViewModel(url, title) }
}

/**
 * The as cast throws if the lookup's result is not an AXSEvents.
 */
val AXSSdk.events: AXSEvents get() = get(AXSEvents::class) as AXSEvents
