/*
 * Drives the product cart screen: the UI passes CartUiEvent values to handleEvent, which updates
 * one CartUiState held in a state flow and launches coroutines for network and storage work.
 * Product loading combines the saved flag, the fetched cart state and the product details into a
 * single state update, or sets a network error. Option changes pick a new summary from the cached
 * summaries, and quantities are accepted only up to that summary's count. Checkout ensures a
 * remote cart with the chosen line and opens its checkout URL as a modal, while adding to the cart
 * writes a capped quantity locally and then raises the added dialog.
 */
package app.cart.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartRepository
import app.cart.MerchCartRepository
import app.cart.lookup.findSummary
import app.cart.model.CartErrorType
import app.cart.ui.CartAction
import app.cart.ui.CartOpened
import app.cart.ui.CartUiEvent
import app.cart.ui.CartUiState
import app.cart.ui.CheckoutClicked
import app.cart.ui.FavoriteToggled
import app.cart.ui.ImagePageChanged
import app.cart.ui.MessageShown
import app.cart.ui.OptionSelected
import app.cart.ui.ProductRequested
import app.cart.ui.QuantityChanged
import dispatch.DispatcherProvider
import app.navigation.Navigator
import app.navigation.requests.ModalNavigationRequest
import app.navigation.requests.NavigationRequest
import app.product.ProductDetailRepository
import app.saved.ProductRepository
import app.saved.ProductRequest
import app.saved.ProductResult
import app.selection.selectOption
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.merch.system.exception.MerchException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.min
import timber.log.Timber

internal class CartViewModel(
    private val merchService: MerchCartRepository,
    private val localCartRepository: CartRepository,
    private val productRepository: ProductRepository,
    private val productDetailRepository: ProductDetailRepository,
    private val navigator: Navigator,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {
    /**
     * Holds the running checkout coroutine so that a second click while it is active is ignored.
     */
    private var updateJob: Job? = null

    private val _uiState = MutableStateFlow(CartUiState())
    val uiState = _uiState.asStateFlow()

    fun handleEvent(uiEvent: CartUiEvent) {
        when (uiEvent) {
            is ProductRequested -> viewModelScope.launch {
                try {
                    // Marks loading and clears any earlier error before the three fetches below,
                    // which run one after another.
                    _uiState.update { state ->
                        state.copy(loading = true, errorType = null)
                    }
                    val favorite = productRepository.getResult(ProductRequest(uiEvent.productId)).isSaved
                    val cartState = merchService.fetchCart(uiEvent.handle)
                    val details = productDetailRepository.getDetails(
                        uiEvent.productId,
                        uiEvent.handle,
                        uiEvent.iconUrl
                    )
                    // For example, five images give page 5 / 2 = 2, the third image, while one or
                    // two images give page 0.
                    val size = cartState.images.size
                    // with more than two images the gallery starts at the middle one
                    val imagePage = if (size > 2) size / 2 else 0
                    // Count starts at 1 when the summary's count is positive and at 0 otherwise,
                    // so checkout and add-to-cart begin from a value within the limit.
                    _uiState.update { state ->
                        state.copy(
                            loading = false,
                            count = if ((cartState.summary?.count ?: 0) > 0) 1 else 0,
                            cartState = cartState,
                            favorite = favorite,
                            imagePage = imagePage,
                            details = details
                        )
                    }
                } catch (e: MerchException) {
                    Timber.e(e)
                    _uiState.update { state ->
                        state.copy(
                            loading = false,
                            errorType = CartErrorType.NETWORK
                        )
                    }
                }
            }

            is MessageShown ->
                _uiState.update { state ->
                    state.copy(message = uiEvent.message)
                }

            is ImagePageChanged ->
                _uiState.update { state ->
                    state.copy(imagePage = uiEvent.page)
                }

            is OptionSelected -> {
                // The event is ignored until a product has been loaded.
                val cartState = uiState.value.cartState
                if (cartState != null) {
                    // Passes the chosen group and value with the current summary's lines to
                    // selectOption, then looks up the matching summary among the cached summaries.
                    val selection = selectOption(uiEvent.group, uiEvent.value, cartState.summary?.lines)
                    val summary = findSummary(cartState.summaries, selection)
                    // A null summary sets count to 0 and removes the summary, so CheckoutClicked
                    // and AddToCart then return early.
                    _uiState.update { state ->
                        state.copy(
                            count = if ((summary?.count ?: 0) > 0) 1 else 0,
                            cartState = state.cartState?.copy(summary = summary)
                        )
                    }
                }
            }

            is QuantityChanged -> {
                val maxCount = uiState.value.cartState?.summary?.count ?: 0
                // Larger counts are dropped: with a summary count of 3, a request for 4 leaves the
                // state unchanged, and with no summary the limit is 0.
                if (uiEvent.count <= maxCount) {
                    _uiState.update { state -> state.copy(count = uiEvent.count) }
                }
            }

            is FavoriteToggled -> viewModelScope.launch(dispatcherProvider.io) {
                try {
                    // Saves first and updates the flag only after the save returns, so a failed
                    // save is logged and the shown favorite value stays as it was.
                    productRepository.saveResult(
                        ProductResult(
                            request = ProductRequest(uiEvent.productId),
                            isSaved = uiEvent.favorite
                        )
                    )
                    _uiState.update { state ->
                        state.copy(favorite = uiEvent.favorite)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            is CheckoutClicked -> {
                val itemId = uiState.value.cartState?.summary?.itemId ?: return
                val count = uiState.value.count
                // Returns while an earlier checkout job is still active, so repeated clicks do not
                // start several checkouts, and also when the count is 0.
                if (updateJob?.isActive == true || count == 0) return
                updateJob = viewModelScope.launch(dispatcherProvider.io) {
                    try {
                        // Ensures a remote cart holding this item with the chosen count, then
                        // opens the returned checkout URL as a modal request.
                        val cartEnsured = merchService.ensureCart(null, listOf(itemId to count))
                        navigator.navigate(
                            ModalNavigationRequest(
                                NavigationType.Modal,
                                cartEnsured.checkoutUrl,
                                true,
                                true
                            )
                        )
                    } catch (e: MerchException) {
                        Timber.e(e)
                        // On failure no navigation happens; only the network error is set.
                        _uiState.update { state ->
                            state.copy(errorType = CartErrorType.NETWORK)
                        }
                    }
                }
            }

            CartAction.MessageDismissed ->
                _uiState.update { state ->
                    state.copy(message = null)
                }

            is CartOpened -> {
                // Hides the added-to-cart dialog before navigating to the requested destination.
                _uiState.update {
                    it.copy(showAddedToCart = false)
                }
                navigator.navigate(NavigationRequest(uiEvent.destinationId, true))
            }

            CartAction.AddToCart -> {
                // The callback ignores the new cart count and the final quantity and only raises
                // the dialog flag.
                val onAdded = { _: Int, _: Int ->
                    _uiState.update { it.copy(showAddedToCart = true) }
                }
                // The state is read once here, so the item, quantity and cap used below stay fixed
                // even if the selection changes while the coroutine runs.
                val state = uiState.value
                val handle = state.cartState?.summary ?: return
                val itemId = handle.itemId
                val quantity = state.count
                val maxCount = handle.count
                viewModelScope.launch(dispatcherProvider.io) {
                    val existingQuantity = localCartRepository.getLineQuantity(itemId)
                    // Caps the stored line at the summary's count: with 2 already stored, a chosen
                    // count of 3 and a cap of 4, the stored quantity is min(4, 5) = 4.
                    val finalQuantity = min(
                        maxCount,
                        existingQuantity + quantity
                    )
                    localCartRepository.setQuantity(itemId, finalQuantity)
                    val newCount = localCartRepository.getCount()
                    // Switches to the main dispatcher before calling the callback that updates the
                    // UI state.
                    withContext(dispatcherProvider.main) {
                        onAdded(newCount, finalQuantity)
                    }
                }
            }

            CartAction.AddedDialogDismissed -> _uiState.update { state ->
                state.copy(showAddedToCart = false)
            }
        }
    }
}
