/*
 * Builds and drives the state of a screen that lists a user's orders as today, upcoming, past and
 * transferred, plus a banner, branding, barcodes and refresh status. createInitialState wires
 * manager flows into the State flows once, mapping each order through the toAvailableOrder,
 * toPastOrder or toTransferredOrder helpers. The init block must run before any UI events arrive.
 * It subscribes to the message queue, the signed-in user and pending transfer claims, and
 * configures the refresh timer. userBanners is the only banner state the view model owns; its last
 * element, or the order-history failure banner when present, is what State.banner shows.
 * handleEvent turns UI events into reloads, effects, banner removal and barcode actions.
 */
package com.belrelia.sdk.tickets.ui

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.auth.state.AuthState
import com.belrelia.sdk.auth.ui.base.authorized.AxsAuthorizedViewModel
import com.belrelia.sdk.events.managers.EventStatusManager
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.regions.managers.RegionsManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.tickets.managers.BrandingManager
import com.belrelia.sdk.tickets.managers.DayOfEventManager
import com.belrelia.sdk.tickets.managers.MobileIdUserManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.PendingTransfersManager
import com.belrelia.sdk.tickets.managers.RefundManager
import com.belrelia.sdk.tickets.managers.TicketUpgradeManager
import com.belrelia.sdk.tickets.managers.TransferClaimMessage
import com.belrelia.sdk.tickets.ui.YourEventsContract.Banner
import com.belrelia.sdk.tickets.ui.YourEventsContract.Effect
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.tickets.ui.YourEventsContract.Message
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderCategory
import com.belrelia.sdk.tickets.ui.YourEventsContract.OrderStatus
import com.belrelia.sdk.tickets.ui.YourEventsContract.State
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessContract
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.tools.Timer
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * profileManager goes to the superclass. timeProvider is read only to seed currentTime.
 */
internal class YourEventsViewModel(
    private val ordersManager: OrdersManager,
    private val dayOfEventManager: DayOfEventManager,
    private val ticketUpgradeManager: TicketUpgradeManager,
    private val regionsManager: RegionsManager,
    private val asyncLoader: AsyncLoader,
    private val featureFlagManager: FeatureFlagManager,
    private val mobileIdUserManager: MobileIdUserManager,
    private val brandingManager: BrandingManager,
    private val refundManager: RefundManager,
    private val messageQueue: MessageQueue,
    private val sdkConfig: AXSSdk.Config,
    private val connectionProvider: ConnectionProvider,
    profileManager: ProfileManager,
    private val authManager: AuthManager,
    private val transferClaimManager: PendingTransfersManager,
    timeProvider: TimeProvider,
    private val timer: Timer,
    private val config: AXSTickets.Config?
) : AxsAuthorizedViewModel<State, Event, Effect>(profileManager) {

    /**
     * New banners are appended at the end, and State.banner shows only the last element, so the
     * order of this list decides which banner is visible.
     */
    private val userBanners = MutableStateFlow(listOf<Banner>())
    /**
     * Seeded once from timeProvider when the view model is built; orderHistoryUpdateDate subtracts
     * the history's update date from it.
     */
    private val currentTime = MutableStateFlow(timeProvider.currentTime)

    init {
        // Handles messages arriving while the view model lives. ViewTransfers becomes a
        // ShowTransfers effect. TicketsClaimed appends a finished-claim banner whose ticket count
        // comes from transferClaimManager. Every other message, including other
        // TransferClaimMessage kinds, is ignored.
        listenAll(messageQueue) {
            when (it) {
                is TransferSuccessContract.Message.ViewTransfers -> {
                    setEffect { Effect.ShowTransfers }
                }
                is TransferClaimMessage -> {
                    when (it) {
                        is TransferClaimMessage.TicketsClaimed -> changeBanners { banners ->
                            banners + Banner.TransferClaimFinished(
                                it.claim,
                                transferClaimManager.getAvailableTicketsCount(it.claim)
                            )
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
        }

        // This dequeue and the one below pick up a ViewTransfers or TicketsClaimed message already
        // waiting in the queue and handle it exactly as the listener above does.
        messageQueue.dequeue(TransferSuccessContract.Message.ViewTransfers.javaClass)?.let {
            setEffect { Effect.ShowTransfers }
        }

        messageQueue.dequeue(TransferClaimMessage.TicketsClaimed::class.java)?.let { claimed ->
            changeBanners { banners ->
                banners + Banner.TransferClaimFinished(
                    claimed.claim,
                    transferClaimManager.getAvailableTicketsCount(claimed.claim)
                )
            }
        }

        // Runs for each non-null user value, handing that user's linked flash users to
        // mobileIdUserManager and initialising it in viewModelScope.
        listen(currentState.user) {
            if (it != null) {
                mobileIdUserManager.setData(it.linkedFlashUsers).init(viewModelScope)
            }
        }

        // Each emission replaces every TransferClaimPending banner with the new set and keeps all
        // other banners. For example, [Finished(A), Pending(B)] with pending [C] becomes
        // [Finished(A), Pending(C)], so a pending claim becomes the shown banner.
        listen(transferClaimManager.pendingClaims) { pendingClaims ->
            changeBanners { banners ->
                banners.filterNot { it is Banner.TransferClaimPending } +
                    pendingClaims.map { Banner.TransferClaimPending(it) }
            }
        }

        // reload starts this timer, and refreshAvailable is the negation of timer.isRunning, so
        // refresh stays unavailable while the timer runs after each reload.
        timer.periodInterval = 30.seconds
        timer.autoRestart = false
    }

    // region Actions
    private fun changeBanners(block: (List<Banner>) -> List<Banner>) {
        // Applies block to the current list and publishes the result, which reaches the screen
        // through the banner flow in State.
        userBanners.value = block(userBanners.value)
    }

    private fun refreshUserBarcode() {
        // The barcode reload runs through asyncLoader in viewModelScope.
        asyncLoader.load(viewModelScope, action = { mobileIdUserManager.reloadBarcodes() })
    }
    // endregion

    // region Reload orders

    private fun reload(forceReloading: Boolean, reloadAll: Boolean) {
        // The timer starts before loading begins, so refresh is disabled immediately, whether or
        // not the load succeeds.
        timer.start(viewModelScope)
        // The loader's forceReloading comes from currentState, while the event's forceReloading
        // only sets silentReloading. reloadAll chooses between reloading everything and a plain
        // load with an empty onNext; both use useFreshEndpoint = false.
        asyncLoader.load(viewModelScope, forceReloading = currentState.forceReloading, action = {
            if (reloadAll) ordersManager.reloadAll(
                useFreshEndpoint = false
            )
            else ordersManager.load(
                useFreshEndpoint = false,
                onNext = {})
        }, silentReloading = { forceReloading }, `finally` = { })
    }

    // endregion

    // region Make

    private fun toAvailableOrder(order: AXSOrder): OrderCategory.Available {
        val tickets = ordersManager.getAvailableTicketsForOrder(order).size
        // Registration-event orders carry only the feature-flag message and no status. Missing or
        // empty flag data gives an empty message, and literal backslash-n pairs become real line
        // breaks.
        if (ordersManager.isAppleRegistrationEvent(order)) {
            val message =
                featureFlagManager.getFeatureData(FeatureFlag.AppleRegistration::class)
                    ?.takeIf { it.isNotEmpty() }?.replace("\\n", "\n") ?: ""
            return OrderCategory.Available(order, tickets, appleRegistrationMessage = message)
        } else {
            val refundWithLabel = refundManager.getRefundWithLabel(order)
            val refundAvailableForView = refundManager.isAvailableForView(order)
            // Precedence is an active refund, then a true upgrade, then an extra event status,
            // then no status. For example, an order with both a refund label and an upgrade shows
            // ActiveRefund.
            val orderStatus = if (refundWithLabel != null) {
                OrderStatus.ActiveRefund(refundWithLabel, refundAvailableForView)
            } else if (ticketUpgradeManager.isTrueUpgradeOrder(order)) {
                OrderStatus.UpgradeAvailable
            } else if (EventStatusManager.hasExtraStatus(order.event)) {
                OrderStatus.EventStatusChanged(order.event.ticketingStatus)
            } else {
                null
            }
            return OrderCategory.Available(order, tickets, orderStatus)
        }
    }

    private fun toPastOrder(order: AXSOrder) =
        OrderCategory.Past(order, ordersManager.getAvailableTicketsForOrder(order).size)

    /**
     * info.tickets must be non-empty because first() throws otherwise. Only the first ticket
     * decides pending: a first ticket with status Shared gives isPending false, and any status
     * outside TICKET_DELIVERED_STATUSES gives true.
     */
    private fun toTransferredOrder(info: OrdersManager.TransferInfo) =
        OrderCategory.Transferred(
            transfer = info.transfer,
            isPending = info.tickets.first().status !in TICKET_DELIVERED_STATUSES,
            order = info.order,
            tickets = info.tickets.size
        )

    // endregion

    // region ViewModel implementation

    override fun signOut() {
        // The superclass sign-out runs first, then authManager signs out with the Manual method.
        super.signOut()
        authManager.signOut(AXSSignOutMethod.Manual)
    }

    override fun createInitialState(): State {
        // Only Authorized states pass, so the value is null until the first authorization and
        // afterwards keeps the last user seen. It is shared eagerly, so the collection starts at
        // once.
        val user = authState
            .filterIsInstance<AuthState.Authorized>()
            .map { it.user }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // This and the three flows below treat a null list as empty and rebuild every category on
        // each emission of the source list.
        val todayOrders = dayOfEventManager.todayOrders
            .map { it.orEmpty() }
            .map { orders -> orders.map { toAvailableOrder(it) } }
        val upcomingOrders = ordersManager.upcomingOrders
            .map { it.orEmpty() }
            .map { orders -> orders.map { toAvailableOrder(it) } }
        val pastOrders = ordersManager.pastOrders
            .map { it.orEmpty() }
            .map { orders -> orders.map { toPastOrder(it) } }
        val transferredOrders = ordersManager.transferredOrders
            .map { it.orEmpty() }
            .map { infos -> infos.map { toTransferredOrder(it) } }

        // Handed to State, so the screen can set it; its value feeds autoShowOfflineBarcode.
        val offlineBarcodeRequested = MutableStateFlow(false)
        val regionData = AXSRegionData.current

        // Emits nothing until an Authorized state is seen, then follows
        // authenticationInitiatedFromCurrentScreen.
        val justAuthorized = combine(
            authState.filterIsInstance<AuthState.Authorized>(),
            authenticationInitiatedFromCurrentScreen
        ) { _, initiatedFromCurrentScreen -> initiatedFromCurrentScreen }

        val hasThirdPartyOrdersToday = dayOfEventManager.thirdPartyOrdersToday.map { it.isNotEmpty() }

        // The offline barcode opens by itself only with third-party orders today and when it was
        // requested or the user has just signed in from this screen.
        val autoShowOfflineBarcode = combine(
            offlineBarcodeRequested,
            justAuthorized,
            hasThirdPartyOrdersToday
        ) { requested, authorized, hasOrdersToday ->
            hasOrdersToday && sdkConfig.showOfflineMobileId && (requested || authorized)
        }

        // True only when there is no order history, loading has failed and the device is
        // connected; failures while offline produce no banner.
        val orderHistoryFailed = combine(ordersManager.loadingState, ordersManager.orderHistory) { loadingState, orderHistory ->
            orderHistory == null && loadingState.isFailed
        }.combine(connectionProvider.connectivity) { failed, connectivity ->
            failed && connectivity.isConnected
        }

        // The failure banner is hidden whenever the offline barcode opens by itself.
        val orderHistoryFailedBanner = combine(
            orderHistoryFailed,
            autoShowOfflineBarcode,
            hasThirdPartyOrdersToday
        ) { failed, autoShow, hasOrdersToday ->
            if (failed && !autoShow) Banner.OrderHistoryFailed(hasOrdersToday) else null
        }

        // The failure banner is appended after the user banners, so it wins lastOrNull; the flow
        // emits null when the list is empty.
        val banner = combine(userBanners, orderHistoryFailedBanner) { banners, failedBanner ->
            banners + listOfNotNull(failedBanner)
        }.map { it.lastOrNull() }

        // filterIsInstance also drops the null initial user; branding is looked up again for each
        // profile emission.
        val branding = user
            .filterIsInstance<AXSUserProfile>()
            .map { it.clientId }
            .map { brandingManager.getBranding(it) }

        // Gives the age of the order history as now minus its update date. It is null when there
        // is no history or no update date.
        val orderHistoryUpdateDate = combine(
            ordersManager.orderHistory.map { it?.updateDate },
            currentTime
        ) { updateDate, now -> updateDate?.let { now - it } }

        val refreshAvailable = timer.isRunning.map { !it }

        // Arguments are positional, so their order must match State's constructor. The user name
        // falls back to an empty string, and the hide flag falls back to false when config is
        // null.
        return State(
            regionsManager.getSupportedLocalesFlow(regionData),
            regionData,
            user,
            ordersManager.loadingState,
            offlineBarcodeRequested,
            orderHistoryUpdateDate,
            refreshAvailable,
            upcomingOrders,
            todayOrders,
            transferredOrders,
            pastOrders,
            banner,
            branding,
            mobileIdUserManager.barcodes.filterNotNull(),
            profileManager.fullUserName ?: "",
            config?.hideTicketsUnavailableText ?: false
        )
    }

    override fun handleEvent(event: Event) {
        // The superclass handles the event first, then each case below adds this screen's
        // handling.
        super.handleEvent(event)
        when (event) {
            is Event.FindMoreEvents -> {
                // The message is sent from a coroutine in viewModelScope rather than inline.
                viewModelScope.launch {
                    messageQueue.send(Message.FindMoreEvents)
                }
            }
            is Event.Refresh -> {
                reload(event.forceReloading, event.reloadAll)
            }
            is Event.SignOut -> {
                signOut()
            }
            Event.DismissBanner -> {
                // Removes the newest banner; a dismissed pending claim is dropped from the manager too.
                changeBanners { banners ->
                    if (banners.isNotEmpty()) {
                        val banner = banners.last()
                        if (banner is Banner.TransferClaimPending) {
                            transferClaimManager.removePendingClaim(banner.claim)
                        }
                        banners - banner
                    } else {
                        banners
                    }
                }
            }
            Event.ReloadUserBarcode -> {
                refreshUserBarcode()
            }
            is Event.SaveCovidAgreement -> {
                // The barcode is dismissed only when saving succeeds; a failed save leaves the
                // screen unchanged.
                val saveSucceed = mobileIdUserManager.saveCovidAgreement(event.user)
                if (saveSucceed.isSuccess) {
                    setEffect { Effect.DismissOfflineBarcode }
                }
            }
            is Event.ChangeActiveOfflineBarcode -> {
                setEffect {
                    // A flash user that requires the agreement triggers the alert for its user;
                    // otherwise the offline barcode is dismissed.
                    if (event.flashUser.covidAgreementRequired) {
                        Effect.ShowCovidAlert(event.flashUser.user)
                    } else {
                        Effect.DismissOfflineBarcode
                    }
                }
            }
        }
    }

    // endregion

    companion object {
        /**
         * Ticket statuses that toTransferredOrder treats as delivered, checked against the first
         * ticket of a transfer.
         */
        private val TICKET_DELIVERED_STATUSES = listOf(
            AXSTicket.Status.FsReceived,
            AXSTicket.Status.Shared,
            AXSTicket.Status.ShareReceived
        )
    }
}
