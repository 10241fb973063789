/*
 * Syncs the festival content from a local content server into the App's store. It then mounts
 * InteractiveMapFragment in a bare FragmentActivity for one item and drives its Compose content
 * through semantics. The test checks the initial texts, filters pins by category chip, clears the
 * filter by tapping the chip again, and searches by typed text. The server is started for each
 * test instance and stopped, along with its base-URL property, after each test, so later tests
 * never point at a stopped server.
 */
package com.synotec.maps

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.sync2.SyncWithFallbackLambda
import com.synotec.maps.interactive.ui.InteractiveMapFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.App
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The interactive map screen, injected by the App, on the content server's festival data. */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Serves the content file on a local port; its url becomes the app's base URL in show.
     */
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        // Cleared after the server stops, so no later code reads a URL that no longer answers.
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    /**
     * Runs everything queued on the main looper without advancing its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Syncs the festival content into the app's store, then shows the screen for item id. */
    private fun show(screen: Fragment, id: Int, args: (Item) -> Bundle): Fragment {
        // Set before the sync, which reads the base URL when it connects.
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // The sync runs on IO while the loop below keeps the main looper turning, so anything the
        // sync posts to the main thread runs and it can complete.
        val sync = CoroutineScope(Dispatchers.IO).async { SyncWithFallbackLambda(app.objects.syncSession, 1, {}, { _, _ -> }).invoke() }
        while (!sync.isCompleted) { idle(); Thread.sleep(5) }
        // The item must exist after the sync; !! fails the test otherwise.
        val item = runBlocking { app.objects.itemsRepository.getItem(id)!! }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Arguments are set before the fragment is added, so its creation reads them.
        screen.arguments = args(item)
        // commitNow adds the fragment at once instead of on a later looper turn.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // A few rounds of idling and short sleeps let the fragment's data load and the Compose
        // content settle.
        repeat(20) { idle(); Thread.sleep(5) }
        return screen
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Assumes the fragment's root view is a ComposeView whose first child is the Compose root.
     */
    private fun root(view: View) = ((view as ComposeView).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun theInteractiveMapShowsItsCategoriesAndPlacesAChosenCategoryFiltersThePinsAndASearchFindsAPlace() {
        val view = show(InteractiveMapFragment(), 5) { bundleOf("item" to it, "isFullScreen" to false) }.requireView()
        assertEquals(
            listOf("Explore the grounds", "Stages", "Food stalls", "Main Stage (Stages)", "Dock Tent (Stages)", "Noodle Bar (Food stalls)"),
            texts(root(view)).filter { it.isNotEmpty() },
        )
        // Place labels end in ")", which tells them from the heading and the chips.
        fun pins() = texts(root(view)).filter { it.endsWith(")") }
        // The first node whose first text is the category, that is, its chip; !! fails if the chip
        // has no click action.
        fun choose(category: String) =
            nodes(root(view)).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == category }
                .config[SemanticsActions.OnClick].action!!.invoke()

        choose("Food stalls")
        repeat(10) { idle(); Thread.sleep(5) }
        assertEquals(listOf("Noodle Bar (Food stalls)"), pins())

        // A second tap on the chosen category clears the filter, so the search below runs over
        // every category.
        choose("Food stalls") // again: every category
        // The first node with SetText is taken to be the search field.
        nodes(root(view)).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("dock"))
        repeat(10) { idle(); Thread.sleep(5) }
        // The lowercase query finds "Dock Tent", so the search does not depend on case.
        assertEquals(listOf("Dock Tent (Stages)"), pins())
    }
}
