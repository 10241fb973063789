/*
 * Records a recall press as one tracker event that carries the order's unique id and its event's
 * id.
 */
package com.belrelia.sdk.tickets.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.shared.models.AXSOrder

/** The transfer flow's steps. */
class TransferAnalytics(private val tracker: AnalyticsTracker) {
    fun recallButtonClicked(order: AXSOrder) =
        tracker.trackEvent("transfer_recall_clicked", "orderId" to order.uniqueOrderId, "eventId" to order.event.id)
}
