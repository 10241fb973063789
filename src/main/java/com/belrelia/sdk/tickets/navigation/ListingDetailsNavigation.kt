/*
 * Defines a navigation graph whose only screen shows one listing of an order for sale. The route
 * carries two values, the order's unique id and the listing id. They are written into the route
 * from a ListingDetailsArgs and read back from the bundle when the screen is shown. The ids then
 * go to the injected ListingDetailsViewModel.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsScreen
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.ThemeColors

open class ListingDetailsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

  /**
   * Holds two %s placeholders, one for the order id and one for the listing id.
   */
  override val root: String = "sell/%s/listing/%s"

  open val listingDetails = object : AxsFixedParameterScreen<ListingDetailsArgs>() {
    override val routeTemplate: String
      get() = route("")
    // Keep this order in step with getParametersValues, which returns the order id first and the
    // listing id second.
    override val argNames: List<String> = listOf(ARG_ORDER_ID, ARG_LISTING_ID)

    @Composable
    override fun Show(bundle: Bundle?) {
      val listingId = bundle?.getString(ARG_LISTING_ID)
      val orderId = bundle?.getString(ARG_ORDER_ID)
      // When there is no bundle, both ids reach the view model as null.
      val viewModel = koinViewModel<ListingDetailsViewModel> { parametersOf(orderId, listingId) }

      ListingDetailsScreen.Show(viewModel)
    }

    override fun getParametersValues(arg: ListingDetailsArgs): List<String> {
      // A listing with a null id throws here, because of the non-null assertion.
      return listOf(arg.order.uniqueOrderId, arg.listing.id!!)
    }

    override fun getSystemUiState(colors: ThemeColors): SystemUiState {
      return SystemUiState(statusBarColor = colors.systemBarColor)
    }
  }

  override val startDestination: AxsFixedParameterScreen<ListingDetailsArgs>
    get() = listingDetails

  override val targets: List<AxsFixedParameterScreen<ListingDetailsArgs>>
    get() = listOf(listingDetails)

  companion object {
    const val ARG_ORDER_ID = "orderId"
    const val ARG_LISTING_ID = "listingId"
  }
}
