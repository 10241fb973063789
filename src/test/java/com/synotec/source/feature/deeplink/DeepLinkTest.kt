/*
 * Launches MainActivity with view intents and checks where each link ends up. A hosted short link
 * is passed on to DeeplinkActivity, an unrelated web link is left alone, and an app item link puts
 * that item's screen above the root menu once content is loaded. destinations() reads the host's
 * back stack without the graph entry itself, so the assertions compare only screens.
 */
package com.synotec.source.feature.deeplink

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.feature.web.WebPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val app = RuntimeEnvironment.getApplication().apply {
        // No start permissions request activity over the splash.
        shadowOf(this).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Set only by tests that need content. It stays null otherwise, and stop() then skips it.
     */
    private var started: StartedApp? = null

    @After
    fun stop() {
        started?.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(link: String) = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    private fun destinations(activity: MainActivity): List<Int> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        // The graph sits on the back stack as its own entry. Filtering it out leaves only the
        // screens, root first.
        return host.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.main_nav_graph }
    }

    @Test
    fun aBranchLinkIsHandedToTheDeeplinkActivityWhichEndsOnceBranchAnswers() {
        val link = Uri.parse("https://synotec.app.link/summer?campaign=launch")
        val main = launch(link.toString()).setup().get()
        idle()
        // nextStartedActivity removes and returns the intent MainActivity started, or null when it
        // started none.
        val handedOn = shadowOf(main).nextStartedActivity
        assertEquals(ComponentName(app, DeeplinkActivity::class.java), handedOn.component)
        assertEquals(link, handedOn.data)
        // Only the bottom of the stack is checked: the app still began at the splash.
        assertEquals(listOf(R.id.splashFragment), destinations(main).take(1))

        val deeplink = Robolectric.buildActivity(DeeplinkActivity::class.java, handedOn).setup().get()
        // isFinishing is already true right after setup, which shows the activity ends once the
        // link is handled.
        assertTrue(deeplink.isFinishing)
    }

    @Test
    fun aLinkNoScreenTakesLeavesTheAppAtItsStart() {
        val main = launch("https://example.org/event/7").setup().get()
        idle()
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(listOf(R.id.splashFragment), destinations(main).take(1))
    }

    @Test
    fun anItemLinkOpensThatItemsScreenOverTheRootOnceTheContentIsInAndAnUnknownItemLeavesTheRoot() {
        val started = StartedApp().also { this.started = it }
        val main = launch("synotec://item/6").setup().get()
        // Two screens means the item's screen was pushed above the root menu. The next wait lets
        // the web page fragment become the one shown.
        started.idleUntil { destinations(main).size == 2 }
        assertEquals(listOf(R.id.tileMenuFragment, R.id.webPageFragment), destinations(main))
        val host = main.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        started.idleUntil { host.childFragmentManager.primaryNavigationFragment is WebPageFragment }
        assertNull(shadowOf(main).nextStartedActivity)

        // Item 999 is not in the content, so only the root menu remains. The extra idle() lets any
        // late navigation add to the stack before the assertion.
        val unknown = launch("synotec://item/999").setup().get()
        started.idleUntil { destinations(unknown).firstOrNull() == R.id.tileMenuFragment }
        idle()
        assertEquals(listOf(R.id.tileMenuFragment), destinations(unknown))
    }

    @Test
    fun anItemLinkSentToTheRunningAppOpensThatItemsScreen() {
        val started = StartedApp().also { this.started = it }
        val main = started.start()
        // newIntent delivers the link to the activity that is already running instead of launching
        // a new one.
        started.controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("synotec://item/6")))
        started.idleUntil { started.current() is WebPageFragment }
        assertEquals(listOf(R.id.tileMenuFragment, R.id.webPageFragment), destinations(main))
    }
}
