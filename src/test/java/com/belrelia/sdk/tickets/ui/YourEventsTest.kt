/*
 * Tests the your-events view model against the Koin container, with a clock the test controls.
 * Orders are filed into today, upcoming, past and transferred lists by their event day relative to
 * that clock. A ticket sent to the fan's own address raises a claim banner that stays dismissed
 * across reloads. The offline barcode goes through a one-time agreement before it closes.
 * yourEvents signs in, finishes auth and waits for the order history, so each test starts from
 * loaded orders. The default zone is forced to UTC and restored in stop, so day boundaries do not
 * depend on the machine.
 */
package com.belrelia.sdk.tickets.ui

import android.os.Looper
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TransfersManager
import com.belrelia.sdk.tickets.ui.YourEventsContract.Banner
import com.belrelia.sdk.tickets.ui.YourEventsContract.Effect
import com.belrelia.sdk.tickets.ui.YourEventsContract.Event
import com.belrelia.sdk.time.TimeProvider
import java.time.Instant
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules of the your-events list: how the orders are sorted, the claim banner and the offline barcode. */
@RunWith(RobolectricTestRunner::class)
class YourEventsTest {
    /**
     * A fresh container per test instance; stop shuts it down.
     */
    private val sdk = AxsServices()
    /**
     * Kept so stop can restore the machine's zone after the UTC override in init.
     */
    private val zone = TimeZone.getDefault()
    /**
     * A var the injected TimeProvider reads on every call, so reassigning it moves the app's clock
     * without reloading anything.
     */
    private var now = Instant.parse("2031-07-12T12:00:00Z").toEpochMilli()
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        // Set before any code reads the clock, so "today" means the UTC day of now.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Replaces the TimeProvider binding. The anonymous object captures this instance's now, so
        // later changes to now are seen by the view model.
        sdk.koin.loadModules(listOf(module { single<TimeProvider> { object : TimeProvider() { override fun getCurrentTimeInMillis() = now } } }))
    }

    @After
    fun stop() {
        // The effect collector is cancelled before the container stops, so it does not outlive the
        // view model.
        scope.cancel()
        sdk.stop()
        TimeZone.setDefault(zone)
    }

    /**
     * Idles the main looper on each try, because the view model's work runs on Dispatchers.Main.
     * It makes at most 300 tries 10 ms apart, then fails with "Nothing came".
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("Nothing came")
    }

    /**
     * Blocks for the flow's first value; for a state-backed flow that is its current value.
     */
    private fun <T> read(flow: Flow<T>): T = runBlocking { flow.first() }

    /** The fan's your-events view model, the orders loaded as the screen asks on opening. */
    private fun yourEvents(): YourEventsViewModel {
        sdk.signIn()
        // The SDK's sign-in ends in finishAuth, which keeps the profile.
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val events = sdk.koin.get<YourEventsViewModel>()
        // Both flags false, as on the screen's first opening.
        events.setEvent(Event.Refresh(forceReloading = false, reloadAll = false))
        // The view model is returned only once the manager holds an order history.
        await { sdk.get<OrdersManager>().orderHistory.value }
        return events
    }

    /**
     * Transfers ticket A-5001-1 of order A-5001 to the given address. The !! fails if that order
     * was not loaded, and getOrThrow fails on a failed transfer.
     */
    private fun sendFirstTicket(to: String) = runBlocking {
        val order = sdk.get<OrdersManager>().getOrderById("A-5001")!!
        sdk.get<TransfersManager>().transferTickets(order, listOf("A-5001-1"), AXSTransferRecipient("Dora", "Friend", to)).execute().getOrThrow()
    }

    @Test
    fun theOrdersAreSortedByTheirEventsDayAndTransfersListedApart() {
        val state = yourEvents().currentState
        // Reduces each list to its orders' ids, in list order.
        fun ids(flow: Flow<List<YourEventsContract.OrderCategory>>) = read(flow).map { it.order.uniqueOrderId }
        // The clock sits at noon on the first order's event day, so A-5001 is today and A-5002,
        // later, is upcoming.
        assertEquals(listOf("A-5001"), ids(state.todayOrders))
        assertEquals(listOf("A-5002"), ids(state.upcomingOrders))
        assertEquals(emptyList<String>(), ids(state.pastOrders))

        // The clock is unchanged; only the transfer changes the state.
        sendFirstTicket("dora@example.com")
        val sent = read(state.transferredOrders).single()
        // The transferred entry is the same order, still pending, counting the one ticket sent.
        assertEquals(Triple("A-5001", true, 1), Triple(sent.order.uniqueOrderId, sent.isPending, sent.tickets))
        // The today entry for A-5001 stays and counts one ticket.
        assertEquals(1, read(state.todayOrders).single().tickets)

        // Only the clock moves, with no refresh. Reading the flows again reclassifies A-5001 as
        // past, so the lists follow the current time each time they are collected.
        now = Instant.parse("2031-08-10T12:00:00Z").toEpochMilli()
        assertEquals(listOf("A-5001"), ids(state.pastOrders))
        assertEquals(listOf("A-5002"), ids(state.upcomingOrders))
        assertEquals(emptyList<String>(), ids(state.todayOrders))
    }

    @Test
    fun aTransferWaitingForTheUserShowsAsBannerUntilDismissed() {
        val events = yourEvents()
        // Sent to the fan's own email, so the fan has tickets waiting to be claimed.
        sendFirstTicket("fan@example.com")
        // The as? cast yields null until a TransferClaimPending banner appears, which keeps await
        // polling.
        val banner = await { read(events.currentState.banner) as? Banner.TransferClaimPending }
        assertEquals(listOf("A-5001-1"), banner.claim.ticketIds)

        events.setEvent(Event.DismissBanner)
        // await needs a non-null value, so a null banner is mapped to Unit and any remaining
        // banner keeps it waiting.
        await { read(events.currentState.banner).takeIf { it == null } ?: Unit }
        events.setEvent(Event.Refresh(forceReloading = true, reloadAll = false))
        // A forced reload is awaited until loadingState is Loaded, so the next check sees the
        // reloaded orders.
        await { sdk.get<OrdersManager>().loadingState.value.takeIf { it == OrdersManager.LoadingState.Loaded } }
        // The dismissal outlives the reload: the same pending claim brings no banner back.
        assertEquals(null, read(events.currentState.banner))
    }

    @Test
    fun theOfflineBarcodeAsksForTheCovidAgreementOnceAndClosesOnceItIsSaved() {
        val events = yourEvents()
        val effects = mutableListOf<Effect>()
        // The collector runs on Main.immediate, so effects are appended as soon as the main looper
        // runs. The scope is cancelled in stop.
        scope.launch { events.effect.collect { effects += it } }
        // The fan has exactly one barcode member, and it still needs the agreement.
        val member = await { read(events.currentState.barcodes).singleOrNull() }
        assertTrue(member.covidAgreementRequired)

        events.setEvent(Event.ChangeActiveOfflineBarcode(member))
        // The first pick of a member who has not agreed asks for the agreement instead of showing
        // the barcode.
        assertEquals(Effect.ShowCovidAlert(member.user), await { effects.lastOrNull() })
        events.setEvent(Event.SaveCovidAgreement(member.user))
        // Saving the agreement emits a second effect, which closes the barcode.
        await { effects.takeIf { it.size == 2 } }
        assertEquals(Effect.DismissOfflineBarcode, effects.last())

        // Read again, the member no longer needs the agreement.
        val agreed = read(events.currentState.barcodes).single()
        events.setEvent(Event.ChangeActiveOfflineBarcode(agreed))
        await { effects.takeIf { it.size == 3 } }
        // A member who has agreed goes straight to a third effect, another DismissOfflineBarcode,
        // with no second alert.
        assertEquals(listOf(false, Effect.DismissOfflineBarcode), listOf(agreed.covidAgreementRequired, effects.last()))
    }
}
