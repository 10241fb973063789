/*
 * Registers the quick access Koin definitions: one analytics helper and factories for the inbox,
 * orders and order details view models.
 */
package com.belrelia.sdk.account.ui.quickaccess

import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsViewModel
import com.belrelia.sdk.analytics.AnalyticsTracker
import com.belrelia.sdk.analytics.StubAnalyticsTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The account's quick access (inbox, orders, an order's details) on the SDK's orders and inbox
 * services; a new module on each read, as a module keeps its single instances.
 */
internal val quickAccess: Module get() = module {
    // Without an AnalyticsTracker in Koin, the helper falls back to StubAnalyticsTracker.
    single { AccountAnalytics(getOrNull<AnalyticsTracker>() ?: StubAnalyticsTracker()) }
    viewModel { NotificationsViewModel(get(), get(), get(), get()) }
    viewModel { OrdersViewModel(get()) }
    // The order id comes as a nullable Koin parameter, passed with parametersOf.
    viewModel { (id: String?) -> OrderDetailsViewModel(id, get()) }
}
