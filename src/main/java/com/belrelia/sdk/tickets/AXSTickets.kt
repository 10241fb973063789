/*
 * Wires the tickets feature into Koin and exposes it as an SDK UI plugin. The tickets module
 * registers API clients, managers, analytics and navigation as singletons, and each screen's view
 * model with its navigation parameters. AXSTickets hands that module to AxsSdkUIPlugin, resolves
 * its navigation graph from the plugin's Koin provider and declares the events plugin as a
 * dependency. Koin creates singletons on first use and view models per screen, so each get() must
 * be met, by type, by this module, the included ui module or another module in the same container.
 */
package com.belrelia.sdk.tickets

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.analytics.StubAnalyticsTracker
import com.belrelia.sdk.api.AXSApiType
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.events.events
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.analytics.TransferAnalytics
import com.belrelia.sdk.tickets.api.listing.ResaleApi
import com.belrelia.sdk.tickets.api.transfers.TransfersApi
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.features.FixedFeaturesProvider
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.tickets.managers.BrandingManager
import com.belrelia.sdk.tickets.managers.PendingTransfersManager
import com.belrelia.sdk.tickets.managers.ResaleManager
import com.belrelia.sdk.tickets.managers.TicketUpgradeManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.YourEventsViewModel
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeViewModel
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.ui.order.OrderDetailsDirections
import com.belrelia.sdk.tickets.ui.order.OrderDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.donate.DonateViewModel
import com.belrelia.sdk.tickets.ui.order.refund.RefundViewModel
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.eticket.TransferEticketDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.flash.TransferFlashDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationViewModel
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventViewModel
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The ticket screens' services and view models, beside the orders and refund services of
 * axsServicesModule; view model parameters come in the order the navigation passes them. A new
 * module on each read, as a module keeps its single instances: each SDK container gets its own.
 */
val tickets: Module get() = module {
    // Pulls in the SDK's ui module, so loading tickets also brings the definitions its screens
    // use.
    includes(com.belrelia.sdk.ui.ui)
    // The transfers client uses the host resolved for the Dotcom API type; the two get() calls
    // supply its ApiDelegate and JsonParser by type.
    single { TransfersApi(SettingHostResolver(AXSApiType.Dotcom).host, get(), get()) }
    single { TransfersManager(get(), get(), get()) }
    // ResaleApi is built inline instead of being registered, so only ResaleManager holds it; it
    // uses the same Dotcom host as transfers.
    single { ResaleManager(ResaleApi(SettingHostResolver(AXSApiType.Dotcom).host, get(), get()), get(), get()) }
    single { PendingTransfersManager(get(), get(), get()) }
    // The host is not the AXS app.
    single { FeatureFlagManager(get(), AppInfoManager(false), FixedFeaturesProvider()) }
    single { TicketUpgradeManager(get()) }
    single { BrandingManager(get()) }
    single { TicketsNavigation() }
    single { AXSTickets() }
    single { OrderDetailsDirections(get()) }
    // getOrNull makes the host's AnalyticsTracker optional; without one, a StubAnalyticsTracker
    // takes its place, so both analytics singletons can always be built.
    single { OrderDetailsAnalytics(getOrNull<AnalyticsTracker>() ?: StubAnalyticsTracker()) }
    single { TransferAnalytics(getOrNull<AnalyticsTracker>() ?: StubAnalyticsTracker()) }

    // Koin hands destructured parameters over by position and type, so the navigation must pass
    // orderId and then upcoming; a mismatch fails only when the screen opens.
    viewModel { (orderId: String?, upcoming: Boolean) -> OrderDetailsViewModel(orderId, upcoming, get(), get(), get()) }
    viewModel { (orderId: String) -> DonateViewModel(orderId, get(), get(), get(), get()) }
    viewModel { (orderId: String?) -> RefundViewModel(orderId, get(), get()) }
    viewModel { (orderId: String?) -> TransferTicketsViewModel(orderId, get(), get()) }
    // Takes whether the transfer went by text, how many tickets moved and who received them, in
    // that order.
    viewModel { (toText: Boolean, ticketsCount: Int, recipient: AXSTransferRecipient) -> TransferSuccessViewModel(toText, ticketsCount, recipient, get()) }
    // Here transferId comes before orderId, while ListingDetailsViewModel takes orderId first;
    // each screen must pass its own order.
    viewModel { (transferId: String, orderId: String?) -> TransferFlashDetailsViewModel(transferId, orderId, get(), get()) }
    // The e-ticket transfer is identified by the recipient's email, passed before the order id.
    viewModel { (email: String, orderId: String?) -> TransferEticketDetailsViewModel(email, orderId, get(), get()) }
    viewModel { (orderId: String?) -> SellTicketsViewModel(orderId, get(), get()) }
    viewModel { (orderId: String?, listingId: String?) -> ListingDetailsViewModel(orderId, listingId, get(), get(), get()) }
    viewModel { (orderId: String?) -> WalletExplanationViewModel(orderId, get()) }
    // Takes no navigation parameters; both dependencies come from the container.
    viewModel { UpcomingEventViewModel(get(), get()) }
    viewModel {
        // Seventeen dependencies are resolved by type in constructor order, plus the host's
        // optional AXSTickets.Config, which is null when the host registered none.
        YourEventsViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            getOrNull<AXSTickets.Config>(),
        )
    }
    viewModel { MobileIdBarcodeViewModel(get(), get()) }
}

/** The SDK's tickets: the user's events first, then each order's details, transfer, sale, refund and wallet screens, and the mobile ID. */
class AXSTickets : AxsSdkUIPlugin(tickets) {
    /** The host app's choices for the tickets screens. */
    data class Config(val hideTicketsUnavailableText: Boolean = false)

    /**
     * Looked up on each read through koinProvider(), so it is the TicketsNavigation single of this
     * plugin's container.
     */
    override val entryPoint: AxsNavigationGraph get() = koinProvider().get<TicketsNavigation>()

    // The events part's pages (an order's venue and its events) join the tickets' graph.
    override val dependencies: List<AxsSdkPlugin> get() = listOf(AXSSdk.events)

    /** The tickets' screens other parts of the SDK open. */
    val ui get() = UI()

    /**
     * Each read of ui builds a new UI, and mobileId resolves the same TicketsNavigation single
     * each time, so other parts of the SDK get the screen without holding the graph.
     */
    inner class UI {
        val mobileId: AxsNavigationScreen get() = koinProvider().get<TicketsNavigation>().mobileId
    }
}

/** The tickets plugin held by the SDK's container. */
fun AXSSdk.getTickets(): AXSTickets = get(AXSTickets::class)
