/*
 * Runs CartRepository on an in-memory Room database to check that setting a quantity replaces the
 * previous one, that the count sums all lines, that a zero quantity empties a line, and that
 * clearing the syncer empties the cart.
 */
package app.cart

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import cartprefs.CartPreferencesImpl
import com.synotec.source.merch.system.db.MerchDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartRepositoryTest {
    @Test
    fun linesAreSetCountedAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        // Room rejects queries on the main thread unless they are allowed, and this test calls the
        // repository synchronously.
        val database = Room.inMemoryDatabaseBuilder(context, MerchDatabase::class.java).allowMainThreadQueries().build()
        val cart = CartRepository(database.cartDao(), CartPreferencesImpl(context))
        cart.setQuantity("a", 2)
        cart.setQuantity("b", 3)
        cart.setQuantity("a", 4)
        assertEquals(4, cart.getLineQuantity("a"))
        // a was replaced by 4 and b is 3, so the count is 7, not 9.
        assertEquals(7, cart.getCount())
        cart.setQuantity("b", 0)
        assertEquals(0, cart.getLineQuantity("b"))
        cart.syncer.clearConnected()
        assertEquals(0, cart.getCount())
        database.close()
    }
}
