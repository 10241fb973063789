/*
 * Drives the product, cart and checkout screens against a local StorefrontServer loaded from a
 * stub products file. It checks adding to the cart, options, stock limits and favourites.
 * openProduct points ShopifyCartApi at the stub through a system property before starting the app,
 * then opens item 70 and waits for its price. Screens are read and clicked through texts and
 * buttons found by walking the current fragment's view tree. After each test, the app and server
 * are stopped, and the global property and the recorded checkout URL are cleared so the next test
 * starts clean.
 */
package com.synotec.source.feature.merch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import app.shopify.ShopifyCartApi
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.synotec.source.StartedApp
import com.synotec.source.merch.ui.cart.CartFragment
import com.synotec.source.merch.ui.checkout.CheckoutFragment
import com.synotec.source.merch.ui.product.ProductFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storefrontserver.StorefrontServer

@RunWith(RobolectricTestRunner::class)
class MerchScreensTest {
    private val started = StartedApp()
    /**
     * A new server starts for each test instance, so every test sees empty carts.
     */
    private val shop = StorefrontServer(File("stubs/storefrontserver/storefront-products.json")).start()

    @After
    fun stop() {
        started.stop()
        shop.stop()
        System.clearProperty(ShopifyCartApi.BASE_URL_PROPERTY)
        ShopifyCheckoutSheetKit.presentedUrl = null
    }

    /**
     * This is a depth-first walk. A TextView, which includes a Button, yields its own text and is
     * not descended into.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * This is a breadth-first walk, one level of the tree per sequence element. A level with no
     * children ends the sequence through ifEmpty null. first throws if no Button has exactly that
     * text.
     */
    private fun View.button(text: String) = generateSequence(listOf(this)) { views -> views.flatMap { (it as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }.ifEmpty { null } }
        .flatten().filterIsInstance<Button>().first { it.text.toString() == text }

    private fun View.click(text: String) = button(text).performClick()

    private fun texts() = started.current()?.view?.texts().orEmpty()

    /** The count the product screen shows, between its − and +. */
    private fun count() = texts().let { it[it.indexOf("−") + 1] }

    /**
     * The option chips and "Favourite" are found as Buttons and read as CompoundButtons for their
     * checked state.
     */
    private fun checked(text: String) = (started.current()!!.requireView().button(text) as CompoundButton).isChecked

    /** The harbour tee (item 70) opened on the started app: sizes S (sold out) and M (5 in stock), M chosen. */
    private fun openProduct() {
        // The property must be set before start so the cart API is built against the stub.
        System.setProperty(ShopifyCartApi.BASE_URL_PROPERTY, shop.url)
        val activity = started.start()
        AppNavigator(activity).open(runBlocking { started.app.objects.itemsRepository.getItem(70)!! })
        started.idleUntil { "25.00 EUR" in texts() }
        assertEquals(ProductFragment::class.java, started.current()!!.javaClass)
    }

    @Test
    fun aProductAddedToTheCartGoesToTheShopsCartAndItsCheckoutAnswersUnpaid() {
        openProduct()
        val app = started.app
        assertEquals("Harbour Lights T-shirt", texts().first())

        started.current()!!.requireView().click("Add to cart")
        started.idleUntil { "Added to the cart" in texts() }
        started.current()!!.requireView().click("Cart")
        started.idleUntil { started.current() is CartFragment && "Cart (1)" in texts() }
        started.current()!!.requireView().click("+")
        started.idleUntil { "Cart (2)" in texts() }

        started.current()!!.requireView().click("Checkout")
        started.idleUntil { started.current() is CheckoutFragment }
        // single fails if checkout created more than one cart on the server.
        val cart = shop.carts.entries.single()
        assertEquals(listOf("gid://shopify/ProductVariant/101" to 2), cart.value.map { it.variantId to it.quantity })
        // The checkout URL is the server's URL, then "/cart/c/", then the last path segment of the
        // cart's key.
        assertEquals("${shop.url}/cart/c/${cart.key.substringAfterLast('/')}", ShopifyCheckoutSheetKit.presentedUrl)

        // Not paid: the checkout fails and leaves; the local cart stays, connected to the shop's cart.
        started.idleUntil { started.current() is CartFragment }
        // The local cart is read on the IO dispatcher, away from the main thread.
        assertEquals(2, runBlocking(Dispatchers.IO) { app.objects.localCart.getCount() })
        assertEquals(cart.key, app.objects.localCart.cartId)
    }

    @Test
    fun aSoldOutOptionSetsTheCountTo0AndAddsNothingAndAnotherOptionChoosesItsVariant() {
        openProduct()
        assertTrue(checked("M"))
        // Size S has no stock, so choosing it sets the count to 0. "Add to cart" still shows its
        // confirmation, but the lines stay empty.
        started.current()!!.requireView().click("S")
        started.idleUntil { count() == "0" }
        assertTrue(checked("S") && !checked("M"))
        started.current()!!.requireView().click("Add to cart")
        started.idleUntil { "Added to the cart" in texts() }
        assertEquals(emptyList<Pair<String, Int>>(), runBlocking(Dispatchers.IO) { started.app.objects.localCart.getLines() })

        started.current()!!.requireView().click("M")
        // Choosing M again brings the count back to 1.
        started.idleUntil { count() == "1" }
        assertTrue(checked("M") && !checked("S"))
    }

    @Test
    fun theCountGoesUpToTheVariantsStockAndAddToCartTakesIt() {
        openProduct()
        // The count starts at 1, so five taps would reach 6, but it stops at M's stock of 5.
        repeat(5) { started.current()!!.requireView().click("+") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("5", count())
        // One "−" leaves 4, which is the quantity the added line must carry.
        started.current()!!.requireView().click("−")
        shadowOf(Looper.getMainLooper()).idle()
        started.current()!!.requireView().click("Add to cart")
        started.idleUntil { "Added to the cart" in texts() }
        assertEquals(listOf("gid://shopify/ProductVariant/101" to 4), runBlocking(Dispatchers.IO) { started.app.objects.localCart.getLines() })
    }

    @Test
    fun aFavouriteToggledOnIsReadBackWhenTheProductOpensAgain() {
        openProduct()
        val product = started.current() as ProductFragment
        started.current()!!.requireView().click("Favourite")
        // The wait is on the view model's state, not the view, so the favourite is stored before
        // the product is reopened.
        started.idleUntil { product.viewModel.uiState.value.favorite }
        AppNavigator(started.activity).open(runBlocking { started.app.objects.itemsRepository.getItem(70)!! })
        // !== makes sure a new ProductFragment is showing, so the checked state comes from what
        // was read back.
        started.idleUntil { started.current() !== product && "25.00 EUR" in texts() }
        assertTrue(checked("Favourite"))
    }
}
