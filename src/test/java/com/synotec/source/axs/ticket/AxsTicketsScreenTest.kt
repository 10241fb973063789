package com.synotec.source.axs.ticket

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app's items for the AXS tickets: the SDK's tickets screen and the ticket landing, opened through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class AxsTicketsScreenTest {
    private val content = ContentServer.start(File("stubs/contentserver/festival-content.json"))
    private val sdk = AxsServices(AXSSdk.getKoin())

    private var activity: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // The SDK's screens' last work is run and the activity destroyed, so no Compose work is left queued for later tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        sdk.stop()
        content.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theTicketsItemListsTheFansEventsAndTheLandingItemOpensTheLanding() {
        System.setProperty(Environment.BASE_URL_PROPERTY, content.url)
        sdk.signIn()
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        fun item(id: Int) = runBlocking { app.objects.itemsRepository.getItem(id) }!!
        idleUntil { current() is TileMenuFragment }

        AppNavigator(activity).open(item(73))
        idleUntil { "The Lanterns at Harbour Field: 2 tickets" in texts(activity.window.decorView) }
        assertTrue(listOf("Your events", "Upcoming", "The Lanterns with Night Owls: 1 tickets").all { it in texts(activity.window.decorView) })

        // The landing's proceed opens its item past the landing: the menu of its children.
        AppNavigator(activity).open(item(72))
        idleUntil { current() is AxsTicketLandingFragment }
        current()!!.requireView().findViewById<View>(R.id.ticket_proceed_to_ticketmaster)!!.performClick()
        idleUntil { current() is TileMenuFragment }
        assertEquals(72L, (current() as TileMenuFragment).args.item.id)
    }

    @Test
    fun theAccountItemShowsTheAccountLandingWithTheSignedInProfile() {
        System.setProperty(Environment.BASE_URL_PROPERTY, content.url)
        sdk.signIn()
        // The SDK's sign-in ends in finishAuth, which loads the profile.
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        idleUntil { host.childFragmentManager.primaryNavigationFragment is TileMenuFragment }

        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(74) }!!)
        idleUntil { "Ann Fan" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("fan@example.com", "Account settings", "About")))
    }
}
