package com.synotec.source

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The start (README "The start"), run by tools/start.sh, not by the test run: launches MainActivity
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
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        val dump = StringBuilder("# after create\n").append(screens(controller.get()))
        controller.start().resume().visible()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        dump.append("# after the start\n").append(screens(controller.get()))
        WindowManagerGlobal.getInstance().viewRootNames.forEach { name ->
            val root = WindowManagerGlobal.getInstance().getRootView(name)
            dump.append("## window $name\n")
            dumpView(root, 0, dump)
        }
        File(out, "screen.txt").writeText(dump.toString())
        println(dump)
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = controller.get().window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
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
        dump.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dumpView(view.getChildAt(i), depth + 1, dump)
    }
}
