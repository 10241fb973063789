/*
 * A test harness that shows SDK Compose screens in a real ComponentActivity under Robolectric. It
 * builds a NavHost with the SDK's graph and its Koin, or shows a single composable. Tests then
 * drive the screens through the semantics tree: they click by visible text, type into a field by
 * its label, read field contents and collect all texts. Every action is followed by idle, which
 * advances the main looper by 20 ms so recomposition and short delays run. finish must be called
 * at the end of a test, so no Compose work outlives the activity.
 */
package com.belrelia.sdk.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.navigation.Navigator
import java.time.Duration
import org.koin.compose.KoinContext
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The SDK's [graph] in an activity, its view models from [koin], as a host app shows it; tests navigate it and read its texts. */
internal class ComposeScreens(koin: Koin, graph: AxsNavigationGraph? = null) {
    /**
     * Driven through create, start and resume before any content is set.
     */
    private val launched = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    val activity = launched.get()
    /**
     * Set only while a graph is shown, from inside composition; reading it without a graph throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: AxsNavHostController

    init {
        // Without a graph, the caller shows content through show(content).
        if (graph != null) show(koin, graph)
    }

    /** One screen on its own, as a graph's destination shows it. */
    fun show(content: @Composable () -> Unit) {
        activity.setContent(content = content)
        idle()
    }

    private fun show(koin: Koin, graph: AxsNavigationGraph) {
        activity.setContent {
            val navController = rememberNavController()
            // remember keyed on navController keeps one AxsNavHostController for the life of the
            // nav controller and publishes it to controller once.
            val axsController = remember(navController) { AxsNavHostController(navController).also { controller = it } }
            // A navigator that runs the given navigation action against the AXS controller; a null
            // action does nothing.
            val navigator: Navigator = { it?.invoke(axsController) }
            KoinContext(koin) {
                CompositionLocalProvider(LocalAxsNavHostController provides axsController, LocalNavigator provides navigator) {
                    // An empty "home" start destination, so nothing of the graph shows until a
                    // test navigates into it.
                    NavHost(navController, startDestination = "home", route = "host") {
                        composable("home") {}
                        // Adds the graph's destinations and nested graphs under the "host" route.
                        graph.register(this)
                    }
                }
            }
        }
        idle()
    }

    /** Hands [link] to the activity as a view intent, as the system does with a link opened in another app. */
    fun openLink(link: String) {
        // Delivered to the running activity through onNewIntent, not by starting a new one.
        launched.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        idle()
    }

    /** The texts on screen once [expected] shows (or after a few seconds). */
    fun textsWhen(expected: String): List<String> = textsWhen { expected in it }

    /** The texts on screen once they are [done] (or after a few seconds). */
    fun textsWhen(done: (List<String>) -> Boolean): List<String> {
        // 200 rounds, each idling 20 ms of looper time and sleeping 20 ms, about four seconds.
        // After that the texts are returned as they stand, so the caller's assertion reports what
        // was shown.
        repeat(200) {
            idle()
            texts().let { if (done(it)) return it }
            Thread.sleep(20)
        }
        return texts()
    }

    /** Clicks the node showing [text] (or holding it), as a tap does. */
    fun click(text: String) {
        // Collects every node in pre-order and keeps those whose subtree shows the text, so
        // ancestors qualify too. last then picks the deepest clickable one, the innermost
        // clickable around the text. It throws NoSuchElementException when none is clickable.
        val node = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { n -> all(n).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } }
            .last { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The action's Boolean result is ignored; success shows only in what the screen does next.
        node.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** Types [text] into the field labelled [label], as the keyboard does. */
    fun type(label: String, text: String) {
        // Replaces the field's whole content, as a SetText semantics action does, rather than
        // appending key by key.
        field(label).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    /** What the field labelled [label] holds. */
    fun held(label: String): String? = field(label).config.getOrNull(SemanticsProperties.EditableText)?.text

    /**
     * Same search as click, but for the innermost node with SetText whose subtree carries the
     * label.
     */
    private fun field(label: String) = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { n -> all(n).any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } } }
        .last { it.config.getOrNull(SemanticsActions.SetText) != null }

    /**
     * Destroys the activity with its screens' last work run, and lets loads still under way land,
     * so no Compose work (a page's entering transition, a page of results) is left queued for later
     * tests: Compose's dispatcher, one per JVM, stops for good when Robolectric drops its queued work.
     */
    fun finish() {
        // Runs pending work first, so the screens' last work runs before the lifecycle ends.
        idle()
        launched.pause().stop().destroy()
        // About 20 rounds of 20 ms of looper time plus 10 ms of real time, for loads finishing on
        // other threads to post back.
        repeat(20) {
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * Pre-order flattening: a node comes before its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    /**
     * Advances the looper clock by 20 ms, running everything due within it, including short delays
     * and animation frames.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun texts(): List<String> = roots(activity.window.decorView).flatMap { collect(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Walks the view tree for Compose roots; a root's own children are not searched further.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Texts in pre-order, including every text of a node that carries several.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
}
