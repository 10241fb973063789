/*
 * Sends account analytics events through the tracker; the orders screen reports how many orders it
 * showed.
 */
package com.belrelia.sdk.account.analytics

import com.belrelia.sdk.analytics.AnalyticsTracker

/** What the user sees of the account's pages. */
class AccountAnalytics(private val tracker: AnalyticsTracker) {
    fun ordersScreenViewed(ordersCount: Int) = tracker.trackEvent("account_orders_viewed", "ordersCount" to ordersCount)
}
