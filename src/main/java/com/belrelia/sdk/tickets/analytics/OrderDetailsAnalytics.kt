/*
 * Sends one tracker event per action on an order's details, each through track with the same two
 * parameters: the order's unique id and its event's id.
 */
package com.belrelia.sdk.tickets.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSOrder

/** What the user opens on an order's details. */
class OrderDetailsAnalytics(private val tracker: AnalyticsTracker) {
    fun eventDetailsOpened(order: AXSOrder) = track("order_event_details_opened", order)

    fun ticketBackOpened(order: AXSOrder) = track("order_ticket_back_opened", order)

    fun covidAlertShown(order: AXSOrder) = track("order_covid_alert_shown", order)

    private fun track(key: String, order: AXSOrder) =
        tracker.trackEvent(key, "orderId" to order.uniqueOrderId, "eventId" to order.event.id)
}
