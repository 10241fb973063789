/*
 * Shows the orders UI from OrdersViewModel's state once the signed-in user's history has loaded.
 * It then checks the listed rows, the open and view callbacks, and the case-insensitive search
 * filter.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import android.os.Looper
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.ui.ComposeScreens
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersScreenTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theSignedInUsersOrdersListOpenAndNarrowToTheSearch() {
        sdk.signIn()
        val model = sdk.get<OrdersViewModel>()
        // The view model loads the history on opening; the screen is shown once it is there.
        repeat(300) {
            if (sdk.get<OrdersManager>().getOrderHistory().value == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(20) }
        }
        val viewed = mutableListOf<Int>()
        val opened = mutableListOf<String>()
        val screens = ComposeScreens(sdk.koin).apply {
            // The fourth lambda records opened orders by number and the fifth records the values
            // passed to it.
            show { UI(model.state.collectAsState().value, model::setEvent, {}, { opened += it.number }, { viewed += it }) }
        }

        val texts = screens.textsWhen("Order A-5002")
        assertEquals(texts.toString(), listOf("The Lanterns at Harbour Field", "Order A-5001", "2 tickets", "The Lanterns with Night Owls", "Order A-5002", "1 tickets"),
            texts.dropWhile { it != "The Lanterns at Harbour Field" })
        screens.click("Order A-5002")
        assertEquals(listOf("A-5002"), opened)
        assertEquals(listOf(2), viewed)

        // The query matches a part of the number or of the event's title, in any case.
        screens.type("Search orders", "OWLS")
        assertEquals(listOf("A-5002"), runBlocking { model.currentState.orders.first() }.map { it.number })
        screens.finish()
    }
}
