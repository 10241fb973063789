/*
 * Holds the signed-in user's order history in a state flow and derives the today, upcoming, past
 * and transfer lists from it. Each list is recomputed whenever a new history is stored. load
 * fetches the history with the current access token, stamps it with the current time, and moves a
 * loading state to Loading, then to Loaded or Failed. Today is taken when the history changes, not
 * when a day passes, so the lists stay as they were across midnight until the next load. Other
 * managers call load after changing orders.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.api.OrdersApi
import com.belrelia.sdk.tickets.models.AXSOrderHistory
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.Date

/**
 * Keeps the signed-in user's order history and finds orders in it; sorts its orders by their event's
 * day: today's, the upcoming ones (from tomorrow on, or with no date) and the past ones. A sign-out
 * drops them.
 */
class OrdersManager internal constructor(
    private val api: OrdersApi,
    private val authState: AuthStateManager,
    private val timeProvider: TimeProvider = TimeProvider(),
) : BaseManager(), SignOutTracker {
    /**
     * Idle before any load and after sign-out. Each load sets Loading, then Loaded or Failed,
     * which stays until the next load starts.
     */
    enum class LoadingState {
        Idle, Loading, Loaded, Failed;

        val isFailed: Boolean get() = this == Failed
    }

    /** Tickets of [order] sent with [transfer]. */
    data class TransferInfo(val transfer: AXSTicketTransfer, val tickets: List<AXSTicket>, val order: AXSOrder)

    /**
     * Null before the first load, after sign-out and while reloadAll waits. A failed plain load
     * leaves it as it was.
     */
    private val history = MutableStateFlow<AXSOrderHistory?>(null)
    private val loading = MutableStateFlow(LoadingState.Idle)

    /** The history last loaded; null while none has been loaded. */
    @get:JvmName("orderHistoryFlow")
    val orderHistory: StateFlow<AXSOrderHistory?> = history

    val loadingState: StateFlow<LoadingState> = loading

    /**
     * Returns the same flow as orderHistory, for callers that use a method.
     */
    fun getOrderHistory(): StateFlow<AXSOrderHistory?> = orderHistory

    /** Orders of events after today, the soonest first; orders with no date come last. */
    val upcomingOrders: Flow<List<AXSOrder>?> = byDay { day, today -> day == null || day > today }
        .map { orders -> orders?.sortedBy { it.event.date.date?.time ?: Long.MAX_VALUE } }

    /** Orders of events before today, the latest first. */
    val pastOrders: Flow<List<AXSOrder>?> = byDay { day, today -> day != null && day < today }
        .map { orders -> orders?.sortedByDescending { it.event.date.date } }

    /** Orders of events today. */
    val todayOrders: Flow<List<AXSOrder>?> = byDay { day, today -> day == today }

    /** The transfers made of the orders' tickets, each with the tickets it sent. */
    val transferredOrders: Flow<List<TransferInfo>?> = history.map { loaded ->
        loaded?.orders?.flatMap { order ->
            order.transfers.orEmpty().mapNotNull { transfer ->
                order.tickets.filter { it.id in transfer.ticketIds }.takeIf { it.isNotEmpty() }?.let { TransferInfo(transfer, it, order) }
            }
        }
    }

    /** Loads the signed-in user's orders; a failed load keeps the history last loaded. */
    suspend fun load(): Result<AXSOrderHistory> {
        // Set before the request, so screens can show loading while it runs.
        loading.value = LoadingState.Loading
        // The update date is the time provider's time at success, not a value from the service.
        return api.getOrderHistory(authState.accessToken).execute().toResult()
            .map { it.copy(updateDate = timeProvider.currentTime) }
            .onSuccess { history.value = it }
            .also { loading.value = if (it.isSuccess) LoadingState.Loaded else LoadingState.Failed }
    }

    /** [load], then [onNext] with the history loaded. The service has one orders path, so [useFreshEndpoint] asks the same. */
    suspend fun load(useFreshEndpoint: Boolean, onNext: (AXSOrderHistory) -> Unit): Result<AXSOrderHistory> = load().onSuccess(onNext)

    /** Loads the history anew: the one kept is dropped first, so a failed load leaves none. */
    suspend fun reloadAll(useFreshEndpoint: Boolean): Result<AXSOrderHistory> {
        // Clearing first makes every derived list emit null, then the new history or nothing more
        // if the load fails.
        history.value = null
        return load()
    }

    /**
     * The next user starts with no orders and an Idle state.
     */
    override fun onSignOut() {
        history.value = null
        loading.value = LoadingState.Idle
    }

    /**
     * Searches only the stored history, giving null before a load or for an unknown ID.
     */
    fun getOrderById(orderId: String): AXSOrder? =
        orderHistory.value?.orders?.firstOrNull { it.uniqueOrderId == orderId }

    /** The order's tickets the user can still use: not sent, sold or given away. */
    fun getAvailableTicketsForOrder(order: AXSOrder): List<AXSTicket> = order.tickets.filter { it.status == AXSTicket.Status.Available }

    fun isAppleRegistrationEvent(order: AXSOrder): Boolean = order.appleRegistration

    /** The history's orders whose event day (a number that orders days, local time) passes [keep] against today's. */
    private fun byDay(keep: (day: Long?, today: Long) -> Boolean): Flow<List<AXSOrder>?> = history.map { loaded ->
        val today = dayOf(Date(timeProvider.getCurrentTimeInMillis()))
        // An order with no date passes null to keep. The upcoming list keeps it, while the past
        // and today lists drop it.
        loaded?.orders?.filter { keep(it.event.date.date?.let(::dayOf), today) }
    }

    /**
     * Numbers a local calendar day as year times 400 plus day of year. A day of year is at most
     * 366, so any day of a later year compares higher: for example, 400Y+366 is below 400(Y+1)+1.
     */
    private fun dayOf(date: Date): Long = Calendar.getInstance().run {
        time = date
        get(Calendar.YEAR) * 400L + get(Calendar.DAY_OF_YEAR)
    }
}
