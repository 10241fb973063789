/*
 * Picks the next order to remind the user of on its event day, and records which orders were
 * already reminded. Today's orders come from OrdersManager's flows. The next reminder is chosen
 * from the history OrdersManager last stored, minus the order IDs kept in a private preferences
 * set. Call saveDayOfEventNotificationAsShown after showing a reminder, or the same order is
 * picked again on the next call.
 */
package com.belrelia.sdk.tickets.managers

import android.content.Context
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar
import java.util.Date

/**
 * Finds the orders whose event day comes next, for the reminder shown on that day, and remembers
 * the orders already reminded of.
 */
class DayOfEventManager(
    context: Context,
    private val ordersManager: OrdersManager,
    private val timeProvider: TimeProvider,
) : BaseManager() {
    /**
     * Holds only the set of order IDs already reminded, under KEY_SHOWN.
     */
    private val prefs = context.getSharedPreferences("axs_day_of_event", Context.MODE_PRIVATE)

    /** The orders whose event is today. */
    val todayOrders: Flow<List<AXSOrder>?> get() = ordersManager.todayOrders

    /** Today's orders entered by the user's mobile ID rather than by their tickets. */
    val thirdPartyOrdersToday: Flow<List<AXSOrder>> get() = todayOrders.map { orders -> orders.orEmpty().filter { it.thirdParty } }

    /**
     * The order with the earliest event from today on whose reminder was not shown yet, with the
     * time to show it: the start of the event's day, so an event today is reminded of at once.
     */
    suspend fun getDayOfEventForNotification(): Pair<AXSOrder, AXSTime>? {
        // Days are compared at local midnight, so an event later today still counts as today, not
        // as past.
        val startOfToday = startOfDay(Date(timeProvider.getCurrentTimeInMillis()))
        val shown = prefs.getStringSet(KEY_SHOWN, emptySet()).orEmpty()
        // Reads the stored history without loading it, so before the first load the result is
        // null. Orders with no event date are dropped. Example: with shown = {A}, and orders A
        // today, B in three days and C yesterday, the result is B at the start of its day.
        return ordersManager.getOrderHistory().value?.orders.orEmpty()
            .filter { it.uniqueOrderId !in shown }
            .mapNotNull { order -> order.event.date.date?.let { order to startOfDay(it) } }
            .filter { (_, day) -> !day.before(startOfToday) }
            .minByOrNull { (_, day) -> day }
            ?.let { (order, day) -> order to AXSTime(day) }
    }

    /**
     * The ID is derived only from the order ID, so one order always maps to the same notification
     * ID.
     */
    fun getDayOfEventNotificationIdForOrder(order: AXSOrder): Int = order.uniqueOrderId.hashCode()

    fun saveDayOfEventNotificationAsShown(order: AXSOrder) {
        val shown = prefs.getStringSet(KEY_SHOWN, emptySet()).orEmpty()
        // A new set is written rather than the one read being changed, since the set getStringSet
        // returns must not be modified. apply writes in the background.
        prefs.edit().putStringSet(KEY_SHOWN, shown + order.uniqueOrderId).apply()
    }

    /**
     * Keeps the date's local calendar day and zeroes its time of day, in the device's default time
     * zone.
     */
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private companion object {
        const val KEY_SHOWN = "shown_order_ids"
    }
}
