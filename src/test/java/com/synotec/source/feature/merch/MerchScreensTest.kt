package com.synotec.source.feature.merch

import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storefrontserver.StorefrontServer

@RunWith(RobolectricTestRunner::class)
class MerchScreensTest {
    private val started = StartedApp()
    private val shop = StorefrontServer(File("stubs/storefrontserver/storefront-products.json")).start()

    @After
    fun stop() {
        started.stop()
        shop.stop()
        System.clearProperty(ShopifyCartApi.BASE_URL_PROPERTY)
        ShopifyCheckoutSheetKit.presentedUrl = null
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.click(text: String) = generateSequence(listOf(this)) { views -> views.flatMap { (it as? ViewGroup)?.let { group -> (0 until group.childCount).map(group::getChildAt) }.orEmpty() }.ifEmpty { null } }
        .flatten().filterIsInstance<Button>().first { it.text.toString() == text }.performClick()

    @Test
    fun aProductAddedToTheCartGoesToTheShopsCartAndItsCheckoutAnswersUnpaid() {
        System.setProperty(ShopifyCartApi.BASE_URL_PROPERTY, shop.url)
        val activity = started.start()
        val app = started.app
        fun texts() = started.current()?.view?.texts().orEmpty()

        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(70)!! })
        started.idleUntil { "25.00 EUR" in texts() }
        assertEquals(ProductFragment::class.java, started.current()!!.javaClass)
        assertEquals("Harbour Lights T-shirt", texts().first())

        started.current()!!.requireView().click("Add to cart")
        started.idleUntil { "Added to the cart" in texts() }
        started.current()!!.requireView().click("Cart")
        started.idleUntil { started.current() is CartFragment && "Cart (1)" in texts() }
        started.current()!!.requireView().click("+")
        started.idleUntil { "Cart (2)" in texts() }

        started.current()!!.requireView().click("Checkout")
        started.idleUntil { started.current() is CheckoutFragment }
        val cart = shop.carts.entries.single()
        assertEquals(listOf("gid://shopify/ProductVariant/101" to 2), cart.value.map { it.variantId to it.quantity })
        assertEquals("${shop.url}/cart/c/${cart.key.substringAfterLast('/')}", ShopifyCheckoutSheetKit.presentedUrl)

        // Not paid: the checkout fails and leaves; the local cart stays, connected to the shop's cart.
        started.idleUntil { started.current() is CartFragment }
        assertEquals(2, runBlocking(Dispatchers.IO) { app.objects.localCart.getCount() })
        assertEquals(cart.key, app.objects.localCart.cartId)
    }
}
