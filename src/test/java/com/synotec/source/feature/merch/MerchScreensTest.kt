package com.synotec.source.feature.merch

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.shopify.ShopifyCartApi
import com.shopify.checkoutsheetkit.ShopifyCheckoutSheetKit
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import com.synotec.source.merch.ui.cart.CartFragment
import com.synotec.source.merch.ui.checkout.CheckoutFragment
import com.synotec.source.merch.ui.product.ProductFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storefrontserver.StorefrontServer

@RunWith(RobolectricTestRunner::class)
class MerchScreensTest {
    private val content = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    private val shop = StorefrontServer(File("stubs/storefrontserver/storefront-products.json")).start()

    @After
    fun stop() {
        content.stop()
        shop.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
        System.clearProperty(ShopifyCartApi.BASE_URL_PROPERTY)
        ShopifyCheckoutSheetKit.presentedUrl = null
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
        System.setProperty(Environment.BASE_URL_PROPERTY, content.url)
        System.setProperty(ShopifyCartApi.BASE_URL_PROPERTY, shop.url)
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        fun texts() = current()?.view?.texts().orEmpty()
        idleUntil { current() is TileMenuFragment }

        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(70)!! })
        idleUntil { "25.00 EUR" in texts() }
        assertEquals(ProductFragment::class.java, current()!!.javaClass)
        assertEquals("Harbour Lights T-shirt", texts().first())

        current()!!.requireView().click("Add to cart")
        idleUntil { "Added to the cart" in texts() }
        current()!!.requireView().click("Cart")
        idleUntil { current() is CartFragment && "Cart (1)" in texts() }
        current()!!.requireView().click("+")
        idleUntil { "Cart (2)" in texts() }

        current()!!.requireView().click("Checkout")
        idleUntil { current() is CheckoutFragment }
        val cart = shop.carts.entries.single()
        assertEquals(listOf("gid://shopify/ProductVariant/101" to 2), cart.value.map { it.variantId to it.quantity })
        assertEquals("${shop.url}/cart/c/${cart.key.substringAfterLast('/')}", ShopifyCheckoutSheetKit.presentedUrl)

        // Not paid: the checkout fails and leaves; the local cart stays, connected to the shop's cart.
        idleUntil { current() is CartFragment }
        assertEquals(2, runBlocking(Dispatchers.IO) { app.objects.localCart.getCount() })
        assertEquals(cart.key, app.objects.localCart.cartId)
    }
}
