/*
 * Renders the order details screen. It passes the view model's state, effect flow and events to
 * UI, and turns UI's callbacks into actions: map, phone, browser, seat locator sharing, clipboard
 * toasts, navigation through injected directions, and analytics. Once per composition it starts a
 * watcher that sends ReloadForm1099State on each resume while the order is loaded, and it sends
 * CheckCovidAgreement once.
 */
package com.belrelia.sdk.tickets.ui.order

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.analytics.OrderDetailsAnalytics
import com.belrelia.sdk.tickets.utils.ShareSeatLocatorActivity
import com.belrelia.sdk.ui.AxsNotificationQueue
import com.belrelia.sdk.ui.base.AxsAppNotification
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.utils.TempDenyScreenshots
import com.belrelia.sdk.ui.utils.TempMaxBrightness
import com.belrelia.sdk.ui.utils.asFlow
import com.belrelia.sdk.ui.utils.callTo
import com.belrelia.sdk.ui.utils.launchInBrowser
import com.belrelia.sdk.ui.utils.openMap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

  @Composable
  override fun Show(model: OrderDetailsViewModel) {
    val appContext: Context = LocalContext.current
    val state by model.state.collectAsState()
    val analytics = koinInject<OrderDetailsAnalytics>()
    val notificationQueue = koinInject<AxsNotificationQueue>()
    // This scope is tied to Show's composition, so a toast send still pending when the screen
    // leaves composition is cancelled.
    val toastScope = rememberCoroutineScope()
    val navigator = LocalNavigator.current
    val directions = koinInject<OrderDetailsDirections>()

    // This reads the state when called, not when declared, and casts it to Loaded, so any callback
    // that uses it must only fire once the order is loaded.
    fun getOrder() = (state.orderState.value as OrderDetailsContract.OrderState.Loaded).order

    UI(
      state = state,
      onEventFromUi = model::setEvent,
      effect = model.effect,
      onNavigate = { navigator(it(directions)) },
      onOpenMap = {
        appContext.openMap(it.location?.latitude, it.location?.longitude, it.location?.addressLine)
      },
      onCallPhone = {
        appContext.callTo(it)
      },
      onOpenBarcodeLink = {
        toastScope.launch {
          notificationQueue.send(AxsAppNotification.Toast(appContext.getString(R.string.axs_tickets_shared_copied_to_clipboard)))
        }
      },
      onSeatLocatorClick = {
        ShareSeatLocatorActivity.shareSeatLocator(appContext, getOrder(), it)
      },
      onOpenBrowser = {
        appContext.launchInBrowser(it)
      },
      sendAnalyticOnPageSelected = { position -> if (position == 1) analytics.eventDetailsOpened(getOrder()) },
      sendAnalyticOnBackButton = { analytics.ticketBackOpened(getOrder()) },
      sendAnalyticOnCovidAlert = { analytics.covidAlertShown(getOrder()) }
    )

    // combine below emits only after both inputs have emitted, so the first reload waits for this
    // flow's first value as well as the loaded flag.
    val lifecycle = LocalLifecycleOwner.current.lifecycle.asFlow(Lifecycle.Event.ON_RESUME)
    // Reload the 1099 form state whenever the screen resumes while the order is loaded
    LaunchedEffect(Unit) {
      // collectLatest cancels the inner combine whenever state emits a new orderState flow, so
      // only the current flow is watched. distinctUntilChanged on the loaded flag means a repeated
      // loaded value does not reload again, while each resume with the order loaded does.
      model.state.map { it.orderState }.collectLatest { orderState ->
        combine(orderState.map { it is OrderDetailsContract.OrderState.Loaded }.distinctUntilChanged(), lifecycle) { isLoaded, _ -> isLoaded }
          .collectLatest { isLoaded ->
            if (isLoaded) {
              model.setEvent(OrderDetailsContract.Event.ReloadForm1099State)
            }
          }
      }
    }
    // The Unit key makes this run once when Show enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
      model.setEvent(OrderDetailsContract.Event.CheckCovidAgreement)
    }
    TempMaxBrightness()
    TempDenyScreenshots()
  }
}
