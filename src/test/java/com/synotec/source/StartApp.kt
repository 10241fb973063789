/*
 * A start run of the whole app, for manual inspection rather than assertions. It starts local
 * servers, configures the app through system properties, launches MainActivity with its launcher
 * intent, and records what shows into a text dump. It can also deliver a push, perform clicks, run
 * a sign-in and start the main screen a second time. follow keeps a task of the activities the app
 * opens, pausing, stopping, finishing and handing back results as the device would. The dump is
 * written after the first screens and rewritten at the end, so a hang still leaves it. An uncaught
 * exception is kept, recorded and rethrown last, so the command fails only after the dump is
 * written.
 */
package com.synotec.source

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.Checkable
import android.widget.EditText
import android.widget.FrameLayout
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
import com.belrelia.sdk.time.TimeProvider
import app.liveactivity.LiveActivityManager
import app.navigation.DeepLinkResolver
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.core.push.PushNotificationService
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.Instant

/**
 * The start (README "The start"), run by tools/start.sh, not by the test run: starts the stand-in
 * content server with the content file given in `start.content` (the festival by default) and the
 * stand-in AXS server with `start.axs`, then launches MainActivity
 * through the manifest and the App, as the launcher does (with the link given in `start.link` as the
 * intent's data), brings it to RESUMED, lets the first screens load, and writes a text dump of the
 * views on screen to target/start/screen.txt and, where native graphics run, a PNG of the window to
 * target/start/screen.png. A sign-in (`start.signIn`) comes before the launch, a push (`start.push`)
 * and the clicks (`start.clicks`) after it; `start.update=immediate` gives the app Play's fake store
 * with an immediate update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    /**
     * Created when the test instance is made, before anything writes into it.
     */
    private val out = File("target/start").apply { mkdirs() }
    /**
     * Assigned first in start; signIn and the "code" and "mail:" clicks read it, so they must run
     * after that.
     */
    private lateinit var axs: AxsServer

    /** A sign-in still open after its form (a step to go through in the clicks): its end, told after the clicks. */
    private var signInEnd: (() -> String)? = null

    @Test
    fun start() {
        // The stand-in content server, on a free port of this machine, and the app pointed at it.
        val server = ContentServer.start(File(System.getProperty("start.content", "stubs/contentserver/festival-content.json")))
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        // The stand-in AXS server, and the SDK's hosts pointed at it.
        axs = AxsServer(File(System.getProperty("start.axs", "stubs/axsserver/axs-accounts.json"))).start()
        // Every SDK host goes to this server.
        System.setProperty(SettingHostResolver.HOST, axs.url)
        // The stand-in storefront of the shop, and the app's storefront host pointed at it.
        val shop = StorefrontServer(File(System.getProperty("start.storefront", "stubs/storefrontserver/storefront-products.json"))).start()
        // The shop's cart API is pointed at the local storefront.
        System.setProperty(ShopifyCartApi.BASE_URL_PROPERTY, shop.url)
        // The store's update (start.update=immediate): Play's fake store with an immediate update.
        val app = RuntimeEnvironment.getApplication() as App
        // Only the exact value "immediate" installs the fake store, and it is installed before
        // launch so the app's first check sees the update.
        if (System.getProperty("start.update") == "immediate") {
            app.objects.appUpdateManager = FakeAppUpdateManager(app).apply { setUpdateAvailable(2, AppUpdateType.IMMEDIATE) }
        }
        // The app's clock (start.clock=2025-08-15T18:30:00Z): it runs on from that instant.
        System.getProperty("start.clock")?.takeIf { it.isNotBlank() }?.let { clock ->
            val offset = Instant.parse(clock).toEpochMilli() - System.currentTimeMillis()
            // The offset is fixed once and real time keeps running, so the clock advances from the
            // given instant. For example, a clock one hour ahead of now gives an offset of
            // 3,600,000 ms, added to every reading.
            app.objects.timeProvider = object : TimeProvider() {
                override fun getCurrentTimeInMillis() = System.currentTimeMillis() + offset
            }
            // The manifest's receivers had the live activity's manager made before the start: it gets the clock too.
            LiveActivityManager::class.java.getDeclaredField("timeProvider").apply { isAccessible = true }
                .set(app.objects.liveActivityManager, app.objects.timeProvider)
        }
        // The user has let the app read the device's location (the account page's location services).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A sign-in from the app's sign-in (start.signIn=email:password), before the link opens.
        val signIn = System.getProperty("start.signIn")?.takeIf { ':' in it }?.let { signIn(axs, it.substringBefore(':'), it.substringAfter(':')) }
        // The launcher's own intent, so the manifest's launch path is what runs.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // A given link turns the launch into a VIEW intent with the link as data, as when a link
        // is opened from another app.
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        // A var, because start.again replaces it with a second launch using the same intent.
        var controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // Recorded before start, to show the state right after create.
        val dump = StringBuilder("# after create\n").append(screens(controller.get()))
        // visible() attaches the window, so views are measured, laid out and found among the
        // window roots.
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        dump.append("# resumed\n").append(screens(controller.get())).append(windows())
        // The system's permission dialog: the user allows what the app asks for at its start.
        shadowOf(controller.get()).lastRequestedPermission?.let { asked ->
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
            // All zeros means every permission was granted, since PERMISSION_GRANTED is 0.
            controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            dump.append("# permissions asked and allowed: ").append(asked.requestedPermissions.toList()).append('\n')
        }
        // Written now as well, so a later hang still leaves this much.
        File(out, "screen.txt").writeText(dump.toString())
        // The content sync runs on background threads: turn the main looper for a few real seconds.
        // Should the app stop meanwhile, the dump says so and the command fails.
        var stopped: Throwable? = null
        // Keeps only the first uncaught exception; later ones do not replace it.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> stopped = stopped ?: e }
        // Each step advances the looper clock by 100 ms, sleeps 100 ms of real time for background
        // threads, then lets follow act on activities opened or finished meanwhile.
        fun settle(steps: Int) = repeat(steps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            follow(controller)
        }
        // A throw during settling is kept, or else any exception already caught by the handler.
        stopped = runCatching { settle(50) }.exceptionOrNull() ?: stopped
        // A push (start.push=title|text|link), handed to the app's FCM service as FCM delivers one.
        val push = System.getProperty("start.push")?.takeIf { it.isNotBlank() }?.let { push ->
            val data = listOf("pinpoint.notification.title", "pinpoint.notification.body", "pinpoint.deeplink").zip(push.split('|')).toMap()
            // The service is created and handed the message directly, as FCM would call
            // onMessageReceived.
            Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(data, System.currentTimeMillis()))
            settle(30)
            "# push to PushNotificationService: $data\n"
        }
        // drain empties followed, so each dump section reports only what happened since the last
        // one.
        dump.append("# after the start\n").append(screens(controller.get())).append(followed.drain())
        signIn?.let { dump.append(it) }
        push?.let { dump.append(it) }
        // Then the texts of start.clicks ("A>B"), each clicked in turn.
        stopped = runCatching {
            // Texts are split on '>' with blank pieces dropped. The first one that cannot be
            // clicked ends the sequence after noting it.
            for (text in System.getProperty("start.clicks").orEmpty().split('>').filter { it.isNotBlank() }) {
                dump.append(windows()).append("# click \"").append(text).append("\": ")
                if (!click(controller, text)) { dump.append("not on screen, or not clickable\n"); break }
                settle(30)
                dump.append(screens(controller.get())).append(followed.drain())
            }
        }.exceptionOrNull() ?: stopped
        // The deferred sign-in result, reported only now that the clicks may have completed it.
        signInEnd?.let { dump.append(it()) }
        // Then the looper runs start.wait more seconds (work the app delays, such as the live activity's refresh).
        settle(10 * System.getProperty("start.wait", "0").toInt())
        // A second start of the main screen in the same app, its data kept (start.again=true).
        if (System.getProperty("start.again").toBoolean()) {
            dump.append(windows())
            // The first activity is fully destroyed before the second is built; the App and its
            // stored data stay.
            controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            settle(50)
            dump.append("# second start\n").append(screens(controller.get()))
        }
        // The servers are stopped before the final dump, so nothing more loads after this point.
        server.stop()
        axs.stop()
        shop.stop()
        // A link the main screen hands on to another activity of the app (DeepLinkResolver).
        generateSequence { shadowOf(controller.get()).nextStartedActivity }.filter { it.data != null && it.component != null }
            .forEach { dump.append("handed on: ${it.component?.className} ${it.data}\n") }
        // Whatever follow saw in the last settling, then every notification still posted.
        dump.append(followed.drain()).append("# notifications posted: ").append(notifications().map(::describe)).append('\n')
        dump.append(windows())
        // The failure goes into the dump before it is written, so the file says the app stopped.
        stopped?.let { dump.append("# the app stopped: ").append(it).append('\n') }
        File(out, "screen.txt").writeText(dump.toString())
        println(dump)
        // Drawing gives real pixels only with Robolectric's native graphics, so the PNG is made
        // only then.
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = controller.get().window.decorView
            // Sized to the decor view as laid out for the configured qualifiers.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Thrown last, after both outputs are written, so the run fails yet keeps its dump.
        stopped?.let { throw it }
    }

    /** The activities the app started over MainActivity, each with the intent that started it, the topmost last. */
    private val task = mutableListOf<Pair<ActivityController<out Activity>, Intent>>()

    /** What [follow] saw since the dump last took it: activities opened and finished. */
    private val followed = StringBuilder()

    /**
     * Returns the builder's text and empties it, so each call reports only what was added since
     * the last.
     */
    private fun StringBuilder.drain() = toString().also { clear() }

    /**
     * As the device does: an activity of the app that the app starts (for a result, too) opens over the
     * topmost one, which pauses, and stops with its window hidden once the new one shows (one that
     * finishes at once never shows); a finished one goes, and the one under it comes back and is
     * handed its result. An intent with data or a text that no activity of the app takes is told as sent.
     */
    private fun follow(main: ActivityController<MainActivity>) {
        // Loops until no finished activity is on top and no new start is recorded.
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val top = task.lastOrNull()
            // Handles a finished top activity before any new start, so results reach their caller
            // in order.
            if (top != null && top.first.get().isFinishing) {
                task.removeAt(task.lastIndex)
                // The activity under the finished one, or MainActivity when the task is empty.
                val caller = task.lastOrNull()?.first ?: main
                // Paused first; the result code and intent are then read from its shadow.
                val result = shadowOf(top.first.pause().get())
                // A hidden caller was stopped when the top opened, so it is restarted and shown
                // before it takes the result.
                if (caller.get().window.decorView.visibility != View.VISIBLE) caller.restart().get().window.decorView.visibility = View.VISIBLE
                // The result is matched by the intent that started the finished activity.
                shadowOf(caller.get()).receiveResult(top.second, result.resultCode, result.resultIntent)
                caller.resume()
                top.first.stop().destroy()
                followed.append("# ").append(top.first.get().javaClass.name).append(" finished, result ").append(result.resultCode).append('\n')
                // Checks the new top, which may also have finished.
                continue
            }
            // The next recorded start; null means nothing more is pending and ends the loop.
            val started = shadowOf(main.get()).nextStartedActivityForResult ?: return
            // Only activities declared in the app's own package are opened here; anything else
            // counts as sent elsewhere.
            val activity = app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.takeIf { it.packageName == app.packageName }
            if (activity == null) {
                // Handed to another app (a browser, the share sheet, a dialer, a map): its action and its data, or the text shared.
                val sent = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: started.intent
                (sent.dataString ?: sent.getStringExtra(Intent.EXTRA_TEXT))?.let { followed.append("# sent ${sent.action} $it\n") }
                // Nothing is opened for it, so the loop goes on to the next start.
                continue
            }
            // The activity now on top pauses as the new one comes over it.
            val caller = (top?.first ?: main).pause()
            @Suppress("UNCHECKED_CAST")
            val opened = Robolectric.buildActivity(Class.forName(activity.name) as Class<Activity>, started.intent).setup()
            task += opened to started.intent
            // One that finished during setup never showed, so the caller stays visible and is not
            // stopped.
            if (!opened.get().isFinishing) caller.stop().get().window.decorView.visibility = View.INVISIBLE
            followed.append("# opened ").append(activity.name).append('\n')
        }
    }

    /**
     * Opens AxsAccountSignInActivity, fills the SDK's sign-in form through its screen and signs in.
     * When the sign-in asks for a code, the code the stand-in sent to the account is typed into the
     * code screen, as from the phone it went to (`start.code` types that code instead).
     */
    private fun signIn(axs: AxsServer, email: String, password: String): String {
        // The app's sign-in activity, which starts the SDK's sign-in screen for a result.
        val appController = Robolectric.buildActivity(AxsAccountSignInActivity::class.java).setup()
        val app = appController.get()
        // If it started nothing, the sign-in is reported as not opened.
        val started = shadowOf(app).nextStartedActivityForResult ?: return "# sign-in: none opened\n"
        val intent = started.intent
        // The SDK screen is built with the very intent that was requested, so it gets the same
        // extras.
        val screenController = Robolectric.buildActivity(AXSSignInActivity::class.java, intent).setup()
        val screen = screenController.get()
        // Merged nodes, so a labelled field and its text come as one node.
        fun nodes() = composeRoots(screen.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // The first node showing the text; first throws if it is missing.
        fun node(text: String) = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node("Email").config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        node("Password").config[SemanticsActions.SetText].action!!(AnnotatedString(password))
        // Lets the typed values reach the form's state before the tap.
        shadowOf(Looper.getMainLooper()).idle()
        node("Sign in").config[SemanticsActions.OnClick].action!!()
        // Up to 50 steps of 100 ms of looper time and real sleep, and steps do nothing once the
        // screen has finished.
        fun settle() = repeat(50) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }
        settle()
        // A blank start.code counts as not given.
        val given = System.getProperty("start.code")?.takeIf { it.isNotBlank() }
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Only when the server recorded a code for the address and the screen is still open, which
        // means it is waiting for one.
        val code = axs.lastCode(email)?.takeIf { !screen.isFinishing }?.let { sent ->
            val shown = texts()
            // No controller is needed, since the type: path of click only types into a field.
            click(null, "type:${given ?: sent}")
            settle()
            (if (given == null) "# code sent to $email, typed" else "# code $given typed (start.code)") + " into ${shown}\n"
        }
        // Read after any code was entered, for the report.
        val texts = texts()
        fun end(): String {
            // By its request code: a later launch of an equal intent (another screen's sign-in) takes the intent's.
            if (screen.isFinishing) app.activityResultRegistry.dispatchResult(started.requestCode, shadowOf(screen).resultCode, null)
            // Finished activities go, and their windows with them.
            listOf(screenController, appController).filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
            // Reports the screen's result code, whether the SDK now counts as authorized, and
            // whether the app's sign-in activity finished.
            return "result ${shadowOf(screen).resultCode}, signed in ${runBlocking { AxsManager().isAxsAuthorized() }}, app's sign-in finished ${app.isFinishing}\n"
        }
        // A screen still open is finished through later clicks, so its end is reported after them.
        if (!screen.isFinishing) signInEnd = { "# sign-in as $email after the clicks: " + end() }
        // The code line, when a code was typed, comes first.
        return code.orEmpty() + "# sign-in as $email: screen $texts, " + end()
    }

    /**
     * Clicks the first Compose node or view on screen (topmost window first) that shows [text] and can be
     * clicked (a view: itself or its nearest clickable ancestor); "long:text" long-clicks it, and
     * "notification:title" taps the posted notification of that title, as the system hands its intent
     * to the running MainActivity (its launcher intent is single top). "#name" clicks the view of that id
     * name; a click on a field gives it the focus. "type:text" types the text, in place of what the field
     * held, into the field that has the focus, else into the first editable field on screen. "mail:address"
     * follows the link in the last mail the AXS stand-in sent to that address, as the user's mail app would
     * (a link to the app opens the app).
     */
    private fun click(controller: ActivityController<MainActivity>?, text: String): Boolean {
        // "code": the code the AXS stand-in last sent to the signed-in account, typed.
        if (text == "code") return System.getProperty("start.signIn")?.substringBefore(':')?.let(axs::lastCode)?.let { click(controller, "type:$it") } == true
        // The last mail sent to that address must contain a link, else the click fails.
        if (text.startsWith("mail:")) {
            val link = axs.lastMailLink(text.substringAfter(':')) ?: return false
            // A link to the server itself is opened over HTTP, and only a 200 response counts as
            // success.
            if (link.startsWith(axs.url)) return (URL(link).openConnection() as HttpURLConnection).responseCode == HttpURLConnection.HTTP_OK
            // A link to the app: a view intent, routed by the manifest's filters to the running MainActivity (single task).
            val intent = DeepLinkResolver.intentFor(RuntimeEnvironment.getApplication(), Uri.parse(link), false)
            // Succeeds only when the link resolves to MainActivity and a controller is there to
            // deliver it through onNewIntent.
            return intent?.component?.className == MainActivity::class.java.name && controller?.newIntent(intent) != null
        }
        // The first posted notification with exactly that title.
        if (text.startsWith("notification:")) {
            val tapped = notifications().firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == text.substringAfter(':') }
            // The PendingIntent's saved intent is delivered to the running MainActivity.
            tapped?.let { controller?.newIntent(shadowOf(it.contentIntent).savedIntent) }
            return tapped != null
        }
        // A "long:" prefix switches to long-click and is removed before matching.
        val long = text.startsWith("long:")
        val shown = text.removePrefix("long:")
        // Window roots in reverse of their registration order, so the most recent window, the
        // topmost, is searched first; hidden windows are skipped.
        val roots = WindowManagerGlobal.getInstance().viewRootNames.map { WindowManagerGlobal.getInstance().getRootView(it) }.reversed().filter { it.isShown }
        val nodes = roots.flatMap { composeRoots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        // A hidden view skips its whole subtree.
        fun all(view: View): List<View> = if (!view.isShown) emptyList() else listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }).orEmpty()
        val views = roots.flatMap(::all)
        // Typing tries, in order: the focused EditText, the focused Compose field, the first
        // EditText, then the first editable Compose node.
        if (shown.startsWith("type:")) {
            val typed = AnnotatedString(shown.removePrefix("type:"))
            val fields = views.filterIsInstance<EditText>()
            val editable = nodes.filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            fields.firstOrNull { it.isFocused }?.let { it.setText(typed.text); return true }
            // Returns the SetText action's own result.
            editable.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }?.let { return it.config[SemanticsActions.SetText].action!!(typed) }
            fields.firstOrNull()?.let { it.setText(typed.text); return true }
            return editable.firstOrNull()?.config?.get(SemanticsActions.SetText)?.action?.invoke(typed) == true
        }
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        // Compose nodes come first: the first one with the action that shows exactly the text.
        nodes.firstOrNull { n -> n.config.getOrNull(action) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == shown } }
            ?.let { return it.config[action].action!!() }
        // Non-null only for a "#name" click; it selects matching by resource entry name instead of
        // by text.
        val id = shown.removePrefix("#").takeIf { shown.startsWith("#") }
        // A view without an id, or whose id has no entry name, never matches. The match then
        // climbs to its nearest clickable, or long-clickable, ancestor, itself included.
        val target = views.firstOrNull { v -> if (id != null) v.id != View.NO_ID && runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() == id else (v as? TextView)?.text?.toString() == shown }
            ?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { if (long) it.isLongClickable else it.isClickable } }
        // A click on a field that can take touch focus gives it focus first, so a later "type:"
        // reaches it.
        if (target?.isFocusableInTouchMode == true) target.requestFocus()
        // False when no view matched or the view did not handle the click.
        return if (long) target?.performLongClick() == true else target?.performClick() == true
    }

    /** A notification's title and text, or for one of its own views (the live activity's) the texts that view shows. */
    private fun describe(notification: Notification): String {
        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        // A custom content view is described only when the notification has no title; otherwise
        // the title and text are reported.
        val view = notification.contentView?.takeIf { title == null } ?: return "\"$title\": \"${notification.extras.getCharSequence(Notification.EXTRA_TEXT)}\""
        val app = RuntimeEnvironment.getApplication()
        fun texts(view: View): List<String> = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
            ?: listOfNotNull((view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.toString())
        // The RemoteViews are inflated into a FrameLayout parent, then their non-empty TextView
        // texts are read in tree order.
        return "own view " + texts(view.apply(app, FrameLayout(app)))
    }

    private fun notifications(): List<Notification> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    // Laid out first, as Compose's test rule does: content measured lazily (tabs) has no nodes before.
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeRoots(view: View): List<ViewRootForTest> =
        if (view is ViewRootForTest) listOf(view.apply { measureAndLayoutForTest() }) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } }.orEmpty()

    /**
     * Every window the window manager holds, in its order, each dumped from its root view.
     */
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
        // A destination's displayName is its full resource name, so the part after '/' is the bare
        // id name, such as "splashFragment".
        return "screens: " + stack.joinToString(" > ") { it.displayName.substringAfterLast('/') } + "\n"
    }

    /**
     * Drops script and style blocks and every tag, decodes entities with Html, then collapses
     * whitespace. For example, "<p>A&amp;B</p>" becomes "A&B".
     */
    private fun documentText(html: String) = html.replace(Regex("(?is)<(script|style)\\b.*?</\\1>|<[^>]*>"), " ")
        .let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY).toString() }.replace(Regex("\\s+"), " ").trim()

    private fun dumpView(view: View, depth: Int, dump: StringBuilder) {
        // An invisible or gone view is left out together with its subtree.
        if (view.visibility != View.VISIBLE) return
        // Only positive ids are looked up, and one with no entry name is left out.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        dump.append("  ".repeat(depth)).append(view.javaClass.name)
        id?.let { dump.append(" #").append(it) }
        (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { dump.append(" \"").append(it).append('"') }
        if ((view as? Checkable)?.isChecked == true) dump.append(" checked")
        (view as? WebView)?.url?.let { dump.append(" url=").append(it) }
        // A document loaded into a web view: its text, without the markup.
        (view as? WebView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data ?: shadowOf(it).lastLoadData?.data }
            ?.let { dump.append(" document \"").append(documentText(it)).append('"') }
        // Compose content: its texts (a field's with what it holds, a switch's state as (on) or (off)), in the order of its semantics tree.
        (view as? ViewRootForTest)?.let { composeRoots(it.view).single() }?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.flatMap { n -> listOfNotNull(n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "(${it.name.lowercase()})" }, n.config.getOrNull(SemanticsProperties.EditableText)?.text?.takeIf { it.isNotEmpty() }) + n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            ?.let { dump.append(" texts ").append(it) }
        // One line per view, indented two spaces per level of depth.
        dump.append('\n')
        // Children are dumped after the parent's line, one level deeper.
        if (view is ViewGroup) for (i in 0 until view.childCount) dumpView(view.getChildAt(i), depth + 1, dump)
    }
}
