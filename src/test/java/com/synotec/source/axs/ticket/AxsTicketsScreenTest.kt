/*
 * Runs the whole started app with a signed-in SDK and opens items by id through AppNavigator, as a
 * menu would. Compose text is found by walking the window's view tree down to each Compose root
 * and reading its merged semantics. Each test waits with StartedApp.idleUntil for the expected
 * text or fragment before asserting, because content and SDK data arrive asynchronously.
 */
package com.synotec.source.axs.ticket

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.feature.menu.tile.TileMenuFragment
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's items for the AXS tickets: the SDK's tickets screen and the ticket landing, opened through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class AxsTicketsScreenTest {
    /**
     * Both the app and the SDK wrapper are stopped after each test, the app first.
     */
    private val started = StartedApp()
    private val sdk = AxsServices(AXSSdk.getKoin())

    @After
    fun stop() {
        started.stop()
        sdk.stop()
    }

    /**
     * Recurses through ViewGroups until it reaches a Compose root, then returns all of that root's
     * merged nodes. Plain views yield nothing, so text outside Compose is ignored.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Merged nodes carry their descendants' text, so a label can appear more than once in this
     * list. The tests only check whether a label is present.
     */
    private fun texts(view: View): List<String> = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun theTicketsItemListsTheFansEventsAndTheLandingItemOpensTheLanding() {
        sdk.signIn()
        val activity = started.start()
        // The repository call suspends, so runBlocking waits for it. The !! makes a missing item
        // fail the test at this point.
        fun item(id: Int) = runBlocking { started.app.objects.itemsRepository.getItem(id) }!!

        AppNavigator(activity).open(item(73))
        started.idleUntil { "The Lanterns at Harbour Field: 2 tickets" in texts(activity.window.decorView) }
        assertTrue(listOf("Your events", "Upcoming", "The Lanterns with Night Owls: 1 tickets").all { it in texts(activity.window.decorView) })
        // The SDK's flags were loaded from the locales as the screen opened.
        val flags = sdk.get<FeatureFlagManager>()
        // Waiting for Loaded first keeps the flag assertion from racing the load that the tickets
        // screen starts.
        started.idleUntil { flags.state.value == FeatureFlagManager.State.Loaded }
        assertTrue(flags.isFeatureEnabled(FeatureFlag.DayOfEventPopup::class))

        // The landing's proceed opens its item past the landing: the menu of its children.
        AppNavigator(activity).open(item(72))
        started.idleUntil { started.current() is AxsTicketLandingFragment }
        started.current()!!.requireView().findViewById<View>(R.id.ticket_proceed_to_ticketmaster)!!.performClick()
        started.idleUntil { started.current() is TileMenuFragment }
        // The menu shown is the one for item 72, the landing's own item, which confirms that
        // proceed skipped the landing.
        assertEquals(72L, (started.current() as TileMenuFragment).args.item.id)
    }

    @Test
    fun yourEventsSignOutDropsTheOrdersAndGoesBackAndTheItemThenAsksForASignIn() {
        sdk.signIn()
        val activity = started.start()
        val tickets = runBlocking { started.app.objects.itemsRepository.getItem(73) }!!
        AppNavigator(activity).open(tickets)
        started.idleUntil { "The Lanterns at Harbour Field: 2 tickets" in texts(activity.window.decorView) }

        // Finds the first merged node whose text is exactly the label and invokes its click action
        // directly, as a tap would. action!! fails if the node has no handler.
        nodes(activity.window.decorView).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Sign out" } }
            .config[SemanticsActions.OnClick].action!!()
        started.idleUntil { started.current() is TileMenuFragment }
        // Sign-out returns to the root menu, whose item id is 1. The orders manager's history is
        // cleared to null.
        assertEquals(1L, (started.current() as TileMenuFragment).args.item.id)
        assertNull(sdk.get<OrdersManager>().orderHistory.value)

        AppNavigator(activity).open(tickets)
        started.idleUntil { started.current() is AxsTicketsFragment }
        // Opened again while signed out, the tickets item starts the SDK's sign-in activity for a
        // result. The shadow hands back that intent.
        assertEquals(ComponentName(activity, AXSSignInActivity::class.java), shadowOf(activity).nextStartedActivityForResult.intent.component)
    }

    @Test
    fun theAccountItemShowsTheAccountLandingWithTheSignedInProfile() {
        sdk.signIn()
        // The SDK's sign-in ends in finishAuth, which loads the profile.
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val activity = started.start()

        AppNavigator(activity).open(runBlocking { started.app.objects.itemsRepository.getItem(74) }!!)
        started.idleUntil { "Ann Fan" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).containsAll(listOf("fan@example.com", "Account settings", "About")))
    }
}
