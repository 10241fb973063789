/*
 * Drives MerchCartRepository through ShopifyCartApi against a local storefront stub loaded from a
 * JSON fixture. The tests check cart creation, line updates and removal, replacement of an unknown
 * cart, variant stock and the failure cases. Every shop() call builds a fresh repository, so state
 * carries over only through the stub server's carts.
 */
package app.cart

import app.shopify.ShopifyCartApi
import com.synotec.source.merch.system.exception.MerchException
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storefrontserver.StorefrontServer

@RunWith(RobolectricTestRunner::class)
class MerchCartRepositoryTest {
    private val server = StorefrontServer(File("stubs/storefrontserver/storefront-products.json")).start()
    private val tee = "gid://shopify/ProductVariant/101"
    private val poster = "gid://shopify/ProductVariant/201"

    @After
    fun stop() = server.stop()

    private fun shop(token: String = "harbour-storefront-token") =
        MerchCartRepository { ShopifyCartApi(OkHttpClient(), "${server.url}/api/${ShopifyCartApi.API_VERSION}/graphql", token) }

    @Test
    fun theShopsCartTakesAddedChangedAndRemovedLines() = runBlocking {
        // A null cart id creates a new cart.
        val created = shop().ensureCart(null, listOf(tee to 1))
        assertEquals(listOf(tee to 1), created.lines.map { it.variantId to it.quantity })

        // The lines set the quantities: tee goes from 1 to 3 and poster is added, so the total
        // quantity is 4.
        val changed = shop().ensureCart(created.id, listOf(tee to 3, poster to 1))
        assertEquals(listOf(tee to 3, poster to 1), changed.lines.map { it.variantId to it.quantity })
        assertEquals(4, changed.totalQuantity)

        // Only the listed lines remain: poster at 0 is removed and the unlisted tee goes too,
        // leaving the same cart id with no lines on both the client and the server.
        val emptied = shop().ensureCart(created.id, listOf(poster to 0))
        assertEquals(created.id, emptied.id)
        assertEquals(emptyList<Any>(), emptied.lines)
        assertEquals(emptyList<Any>(), server.carts.getValue(created.id))
    }

    @Test
    fun aProductOffersItsFirstVariantInStockAndAGoneCartIsReplaced() = runBlocking {
        val product = shop().fetchCart("harbour-tee")
        assertEquals(tee, product.summary?.itemId)
        // The product's per-variant stock counts, in order, are 0 and 5.
        assertEquals(listOf(0, 5), product.summaries.map { it.count })

        // An id the server does not know yields a new cart holding the requested lines.
        val replaced = shop().ensureCart("gid://shopify/Cart/gone", listOf(tee to 2))
        assertNotEquals("gid://shopify/Cart/gone", replaced.id)
        assertEquals(listOf(tee to 2), replaced.lines.map { it.variantId to it.quantity })
    }

    @Test
    fun aWrongKeyAnUnknownProductOrNoShopFails() {
        // A wrong token, an unknown product handle, an unknown variant and a factory that returns
        // no API all surface as MerchException.
        assertThrows(MerchException::class.java) { runBlocking { shop("wrong").fetchCart("harbour-tee") } }
        assertThrows(MerchException::class.java) { runBlocking { shop().fetchCart("no-such-product") } }
        assertThrows(MerchException::class.java) { runBlocking { shop().ensureCart(null, listOf("gid://shopify/ProductVariant/9" to 1)) } }
        assertThrows(MerchException::class.java) { runBlocking { MerchCartRepository { null }.ensureCart(null, listOf(tee to 1)) } }
    }
}
