/*
 * Drives CartViewModel end to end on Robolectric. Product details come from the local storefront
 * stub, added lines land in the app's local cart, and checkout appears as a navigation request.
 * The test checks that the chosen variant's stock bounds both the quantity and the local line,
 * that an out-of-stock option drops the count to 0, and that checkout creates a shop cart and
 * navigates to its URL.
 */
package app.cart.checkout

import android.os.Looper
import app.cart.MerchCartRepository
import app.cart.ui.CartAction
import app.cart.ui.CheckoutClicked
import app.cart.ui.OptionSelected
import app.cart.ui.ProductRequested
import app.cart.ui.QuantityChanged
import app.navigation.Navigator
import app.navigation.requests.ModalNavigationRequest
import app.navigation.requests.NavigationRequest
import app.product.ProductDetailRepository
import app.saved.ProductRepository
import app.shopify.ShopifyCartApi
import com.synotec.source.App
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storefrontserver.StorefrontServer

@RunWith(RobolectricTestRunner::class)
class CartViewModelTest {
    private val server = StorefrontServer(File("stubs/storefrontserver/storefront-products.json")).start()
    private val app by lazy { RuntimeEnvironment.getApplication() as App }
    private val navigator = Navigator()
    private val shop = MerchCartRepository { ShopifyCartApi(OkHttpClient(), "${server.url}/api/${ShopifyCartApi.API_VERSION}/graphql", "harbour-storefront-token") }
    private val model by lazy {
        CartViewModel(
            shop, app.objects.localCart, ProductRepository(app), ProductDetailRepository(app.objects.itemsRepository), navigator, app.objects.dispatchers,
        )
    }

    @After
    fun stop() = server.stop()

    /**
     * Runs the main looper in 10 ms steps until done holds or 10 seconds pass. It never fails on a
     * timeout and leaves that to the assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Runs the suspend lookup on the IO dispatcher and blocks until it returns.
     */
    private fun line() = runBlocking(Dispatchers.IO) { app.objects.localCart.getLineQuantity("gid://shopify/ProductVariant/101") }

    @Test
    fun theChosenVariantBoundsTheCountTheCartLineAndTheCheckout() {
        model.handleEvent(ProductRequested("70", "harbour-tee", null))
        idleUntil { model.uiState.value.cartState != null }
        // A freshly loaded product starts at quantity 1.
        assertEquals(1, model.uiState.value.count)

        // 6 is above the stock of 5, so the change is ignored and the count stays 1.
        model.handleEvent(QuantityChanged(6))
        assertEquals(1, model.uiState.value.count)
        model.handleEvent(QuantityChanged(4))
        model.handleEvent(CartAction.AddToCart)
        idleUntil { model.uiState.value.showAddedToCart }
        assertEquals(4, line())
        // The line never goes above what the shop has (5).
        model.handleEvent(CartAction.AddToCart)
        // The second add of 4 would make 8, so the test waits until the line reaches 5.
        idleUntil { line() == 5 }
        assertEquals(5, line())

        // The size out of stock: the count drops to 0 and checkout starts nothing.
        val requests = CopyOnWriteArrayList<NavigationRequest>()
        // An unconfined collector records each navigation request as it is emitted.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { navigator.requests.collect { requests.add(it) } }
        model.handleEvent(OptionSelected("Size", "S"))
        assertEquals(0, model.uiState.value.count)
        // A checkout at count 0 must emit nothing, which single() below proves.
        model.handleEvent(CheckoutClicked)
        // Selecting M chooses variant 101 again, and the stub's only cart shows checkout sent it
        // with quantity 1.
        model.handleEvent(OptionSelected("Size", "M"))
        model.handleEvent(CheckoutClicked)
        idleUntil { requests.isNotEmpty() }
        collecting.cancel()
        val checkout = requests.single() as ModalNavigationRequest
        val cart = server.carts.entries.single()
        assertEquals(listOf("gid://shopify/ProductVariant/101" to 1), cart.value.map { it.variantId to it.quantity })
        // The checkout URL is the server's /cart/c/ path followed by the last segment of the cart
        // id.
        assertEquals("${server.url}/cart/c/${cart.key.substringAfterLast('/')}", checkout.url)
    }
}
