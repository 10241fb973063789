package com.synotec.source

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import axsserver.AxsServer
import com.belrelia.sdk.api.impl.SettingHostResolver
import com.belrelia.sdk.auth.legacy.integration.AXSSignInActivity
import com.synotec.source.axs.AxsAccountSignInActivity
import com.synotec.source.axs.AxsManager
import kotlinx.coroutines.runBlocking
import config.Environment
import contentserver.ContentServer
import storefrontserver.StorefrontServer
import app.shopify.ShopifyCartApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The start (README "The start"), run by tools/start.sh, not by the test run: starts the stand-in
 * content server with the content file given in `start.content` (the festival by default) and the
 * stand-in AXS server with `start.axs`, then launches MainActivity
 * through the manifest and the App, as the launcher does (with the link given in `start.link` as the
 * intent's data), brings it to RESUMED, lets the first screens load, and writes a text dump of the
 * views on screen to target/start/screen.txt and, where native graphics run, a PNG of the window to
 * target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    private val out = File("target/start").apply { mkdirs() }

    @Test
    fun start() {
        // The stand-in content server, on a free port of this machine, and the app pointed at it.
        val server = ContentServer.start(File(System.getProperty("start.content", "stubs/contentserver/festival-content.json")))
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // The stand-in AXS server, and the SDK's hosts pointed at it.
        val axs = AxsServer(File(System.getProperty("start.axs", "stubs/axsserver/axs-accounts.json"))).start()
        System.setProperty(SettingHostResolver.HOST, axs.url)
        // The stand-in storefront of the shop, and the app's storefront host pointed at it.
        val shop = StorefrontServer(File(System.getProperty("start.storefront", "stubs/storefrontserver/storefront-products.json"))).start()
        System.setProperty(ShopifyCartApi.BASE_URL_PROPERTY, shop.url)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        var controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        val dump = StringBuilder("# after create\n").append(screens(controller.get()))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        dump.append("# resumed\n").append(screens(controller.get())).append(windows())
        File(out, "screen.txt").writeText(dump.toString())
        // The content sync runs on background threads: turn the main looper for a few real seconds.
        // Should the app stop meanwhile, the dump says so and the command fails.
        var stopped: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stopped = stopped ?: e }
        stopped = runCatching {
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
        }.exceptionOrNull() ?: stopped
        // A sign-in from the app's sign-in (start.signIn=email:password), before the servers stop.
        val signIn = System.getProperty("start.signIn")?.takeIf { ':' in it }?.let { signIn(it.substringBefore(':'), it.substringAfter(':'), controller.get()) }
        fun settle() = repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        signIn?.let { settle() }
        dump.append("# after the start\n").append(screens(controller.get()))
        signIn?.let { dump.append(it) }
        // Then the texts of start.clicks ("A>B"), each clicked in turn on the main screen.
        stopped = runCatching {
            for (text in System.getProperty("start.clicks").orEmpty().split('>').filter { it.isNotBlank() }) {
                dump.append(windows()).append("# click \"").append(text).append("\": ")
                if (!click(controller.get(), text)) { dump.append("not on screen\n"); break }
                settle()
                dump.append(screens(controller.get()))
            }
        }.exceptionOrNull() ?: stopped
        // A second start of the main screen in the same app, its data kept (start.again=true).
        if (System.getProperty("start.again").toBoolean()) {
            dump.append(windows())
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            settle()
            dump.append("# second start\n").append(screens(controller.get()))
        }
        server.stop()
        axs.stop()
        shop.stop()
        // A link the main screen hands on to another activity of the app (DeepLinkResolver).
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.filter { it.data != null }
            .forEach { dump.append("handed on: ${it.component?.className} ${it.data}\n") }
        dump.append(windows())
        stopped?.let { dump.append("# the app stopped: ").append(it).append('\n') }
        File(out, "screen.txt").writeText(dump.toString())
        println(dump)
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = controller.get().window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        stopped?.let { throw it }
    }

    /**
     * Opens AxsAccountSignInActivity, fills the SDK's sign-in form through its screen and signs in;
     * a sign-in the main screen asked for (the SDK's tickets) gets the same result.
     */
    private fun signIn(email: String, password: String, main: Activity): String {
        // Taken first: started activities are one queue, and requests of equal intents share a code.
        val asked = generateSequence { shadowOf(main).nextStartedActivityForResult }
            .filter { it.intent.component?.className == AXSSignInActivity::class.java.name }.toList()
        val appController = Robolectric.buildActivity(AxsAccountSignInActivity::class.java).setup()
        val app = appController.get()
        val intent = shadowOf(app).nextStartedActivityForResult?.intent ?: return "# sign-in: none opened\n"
        val screenController = Robolectric.buildActivity(AXSSignInActivity::class.java, intent).setup()
        val screen = screenController.get()
        fun nodes() = composeRoots(screen.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        fun node(text: String) = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node("Email").config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        node("Password").config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        shadowOf(Looper.getMainLooper()).idle()
        node("Sign in").config[SemanticsActions.OnClick].action!!()
        repeat(50) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }
        val texts = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        if (screen.isFinishing) shadowOf(app).receiveResult(intent, shadowOf(screen).resultCode, null)
        if (screen.isFinishing) asked.forEach { shadowOf(main).callOnActivityResult(it.requestCode, shadowOf(screen).resultCode, null) }
        // Finished activities go, and their windows with them.
        listOf(screenController, appController).filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
        return "# sign-in as $email: screen $texts, result ${shadowOf(screen).resultCode}, " +
            "signed in ${runBlocking { AxsManager().isAxsAuthorized() }}, app's sign-in finished ${app.isFinishing}\n"
    }

    /** Clicks the first Compose node on [activity]'s screen that shows [text] and can be clicked. */
    private fun click(activity: Activity, text: String): Boolean {
        val node = composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        return node != null
    }

    // Laid out first, as Compose's test rule does: content measured lazily (tabs) has no nodes before.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeRoots(view: View): List<ViewRootForTest> =
        if (view is ViewRootForTest) listOf(view.apply { measureAndLayoutForTest() }) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

    private fun windows(): String {
        val dump = StringBuilder()
        WindowManagerGlobal.getInstance().viewRootNames.forEach { name ->
            dump.append("## window ").append(name).append('\n')
            dumpView(WindowManagerGlobal.getInstance().getRootView(name), 0, dump)
        }
        return dump.toString()
    }

    private fun screens(activity: MainActivity): String {
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        val stack = host.navController.currentBackStack.value.map { it.destination }.filter { it.id != R.id.main_nav_graph }
        return "screens: " + stack.joinToString(" > ") { it.displayName.substringAfterLast('/') } + "\n"
    }

    private fun dumpView(view: View, depth: Int, dump: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        dump.append("  ".repeat(depth)).append(view.javaClass.name)
        id?.let { dump.append(" #").append(it) }
        (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { dump.append(" \"").append(it).append('"') }
        (view as? WebView)?.url?.let { dump.append(" url=").append(it) }
        // Compose content: its texts, in the order of its semantics tree.
        (view as? ViewRootForTest)?.let { composeRoots(it.view).single() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            ?.let { dump.append(" texts ").append(it) }
        dump.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dumpView(view.getChildAt(i), depth + 1, dump)
    }
}
