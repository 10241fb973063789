/*
 * Drives the ticket screens of the app's navigation graph inside a bare FragmentActivity, against
 * the server that the AxsServices wrapper exposes. Each test calls open(), which builds the
 * activity and a NavHostFragment, points the main graph at the ticket sub-graph, can navigate on
 * to one screen, and returns the screen on top. Between steps, idle() pumps the main looper.
 * answered() keeps pumping while an email request is in flight, so assertions run only after the
 * view model's state has settled.
 */
package com.synotec.source.axs.ticket

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.axs.codeverification.EmailErrorType
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.axs.fanaccount.AxsFanAccountIntroFragment
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The AXS ticket screens in the app's main graph (its axs_nav_graph), on a stand-in AXS server. */
@RunWith(RobolectricTestRunner::class)
class AxsTicketScreensTest {
    /**
     * Sign-in is done through this wrapper, and the codes the service sent are read back through
     * sdk.server. stop() ends it after each test.
     */
    private val sdk = AxsServices(AXSSdk.getKoin())
    private val item = Item(7, "axstickets", "tickets", "Tickets", "", "")
    private lateinit var activity: ActivityController<FragmentActivity>
    private lateinit var navController: NavController

    @After
    fun stop() = sdk.stop()

    /**
     * Drains the main looper ten times with a short sleep between rounds. This gives work posted
     * from background threads time to reach the main thread and then run.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /** Idles until the email screen's request to the service is answered. */
    private fun answered(screen: AxsEmailVerificationFragment) {
        idle()
        // loading stays true until the response arrives. The loop keeps calling idle() until then
        // and has no time limit.
        while (screen.emailViewModel.state.value.loading) idle()
    }

    /** Opens the AXS flow at its landing, then goes on to [destination] with [args] when given. */
    private fun <T : Fragment> open(destination: Int? = null, vararg args: Pair<String, Any?>): T {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val container = FrameLayout(activity.get()).apply { id = R.id.contentContainer }
        activity.get().setContentView(container)
        val host = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController is available on the next
        // line.
        activity.get().supportFragmentManager.beginTransaction().add(R.id.contentContainer, host).commitNow()
        navController = host.navController
        val flowArgs = bundleOf("item" to item, "navigationType" to NavigationType.FullScreen)
        // The inflated main graph's start destination is switched to the ticket sub-graph.
        // setGraph therefore opens that sub-graph's own start screen, the landing, with flowArgs.
        navController.setGraph(navController.navInflater.inflate(R.navigation.main_nav_graph).apply { setStartDestination(R.id.axs_nav_graph) }, flowArgs)
        // The destination's own args and the flow's item and navigation type are merged into one
        // bundle. putAll runs after the spread, so on a shared key the value from flowArgs wins.
        destination?.let { navController.navigate(it, bundleOf(*args).apply { putAll(flowArgs) }) }
        idle()
        // The screen on top is the host's primary navigation fragment. The cast is unchecked, so
        // asking for the wrong type fails only where the caller uses the result as T.
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun theLandingShowsForASignedInFan() {
        sdk.signIn()
        val landing = open<AxsTicketLandingFragment>()
        assertEquals(R.id.axsTicketLandingFragment, navController.currentDestination?.id)
        // isShown is true only if the button and all of its ancestors are visible and attached.
        assertTrue(landing.requireView().findViewById<View>(R.id.ticket_proceed_to_ticketmaster)!!.isShown)
    }

    @Test
    fun aSignedOutFanLeavesTheTicketFlow() {
        open<AxsTicketLandingFragment>()
        // A null current destination means the back stack was emptied: the signed-out landing left
        // the flow, and nothing sat below it.
        assertNull(navController.currentDestination)
    }

    @Test
    fun theCodeScreenTakesTheCodeOnceTheFansSignInIsVerified() {
        val screen = open<AxsCodeVerificationFragment>(R.id.axsCodeVerificationFragment, "email" to "fan@example.com")
        // Before sign-in, the enter button stays disabled even though an email was passed in.
        assertFalse(screen.binding.btnCodeVerificationEnter.isEnabled)

        sdk.signIn()
        // Pausing and resuming relies on the screen checking sign-in again when it resumes. The
        // idle() that follows lets the resulting state reach the button.
        activity.pause().resume()
        idle()
        assertTrue(screen.binding.btnCodeVerificationEnter.isEnabled)
    }

    @Test
    fun aTicketEmailGetsAVerificationCode() {
        val screen = open<AxsEmailVerificationFragment>(R.id.axsEmailVerificationFragment)
        screen.binding.txtEdit.setText("fan@example.com")
        screen.binding.btnEnterButton.performClick()
        answered(screen)
        assertNotNull(sdk.server.lastCode("fan@example.com"))
        // After a valid address, the view model records the verified email, reports no error and
        // enables the button again.
        assertEquals("fan@example.com", screen.emailViewModel.verifiedEmail)
        assertNull(screen.emailViewModel.state.value.errorType)
        assertTrue(screen.binding.btnEnterButton.isEnabled)
    }

    @Test
    fun theEmailFormRefusesWhatTheServiceCantSendACodeTo() {
        val screen = open<AxsEmailVerificationFragment>(R.id.axsEmailVerificationFragment)
        // enter calls the view model directly, bypassing the text field and the button. It returns
        // the error held in state once answered() sees the request finish.
        fun enter(email: String): EmailErrorType? {
            screen.emailViewModel.verifyEmail(email)
            answered(screen)
            return screen.emailViewModel.state.value.errorType
        }
        // A malformed address is refused before any code is sent, so lastCode stays null for it.
        assertEquals(EmailErrorType.INVALID_EMAIL, enter("fan.example.com"))
        assertNull(sdk.server.lastCode("fan.example.com"))
        assertEquals(EmailErrorType.NOT_EXIST, enter("nobody@example.com"))
        // the service sends a few codes to an email, then no more
        val errors = (1..4).map { enter("fan@example.com") }
        // The four results line up with four requests for the same address. The first three send a
        // code with no error, and the fourth returns API_ERROR.
        assertEquals(listOf(null, null, null, EmailErrorType.API_ERROR), errors)
    }

    /**
     * Collects the Text property of a node, then of its children, depth first, so the list follows
     * tree order. Unmerged nodes are used so each text appears only at its own node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun theFanAccountIntroShows() {
        val intro = open<AxsFanAccountIntroFragment>(R.id.axsFanAccountIntroFragment)
        // The intro's view is a ComposeView whose first child is the Compose root. Reading its
        // unmerged semantics tree lets the test expect exactly one text.
        val root = ((intro.requireView() as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("AXS fan account"), texts(root))
    }
}
