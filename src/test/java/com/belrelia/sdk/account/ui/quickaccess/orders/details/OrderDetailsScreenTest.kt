/*
 * Loads OrderDetailsViewModel for an order id passed as a Koin parameter. It checks the event and
 * tickets shown for the user's own order. It also checks that an order outside the history leaves
 * an error in the state.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders.details

import android.os.Looper
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OrderDetailsScreenTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun anOrderShowsItsEventAndTicketsAndAnotherUsersOrderIsUnknown() {
        sdk.signIn()
        val model = loaded("A-5001")
        val screens = ComposeScreens(sdk.koin).apply { show { UI(model.state.collectAsState().value, model::setEvent, {}) } }

        val texts = screens.textsWhen("A-5001-2: Available")
        // take(2) and takeLast(3) check only the two ends of the list, leaving what lies between
        // unchecked.
        assertEquals(listOf("Order A-5001", "The Lanterns at Harbour Field"), texts.take(2))
        assertEquals(listOf("2 tickets", "A-5001-1: Available", "A-5001-2: Available"), texts.takeLast(3))

        // Another user's order is not in the signed-in user's history.
        assertEquals("Unknown order A-5003", loaded("A-5003").currentState.error)
        screens.finish()
    }

    /** The view model of [orderId] once its load has ended (the progress indicator's endless frames would keep the looper busy). */
    private fun loaded(orderId: String) = sdk.koin.get<OrderDetailsViewModel> { parametersOf(orderId) }.also { model ->
        repeat(300) {
            // Up to 300 rounds of 20 ms idling plus 20 ms sleep, about 12 s; once loading is false
            // the rest do nothing, and the model is returned even if it never finished.
            if (model.currentState.loading) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)).also { Thread.sleep(20) }
        }
    }
}
