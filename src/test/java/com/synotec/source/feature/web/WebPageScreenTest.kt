package com.synotec.source.feature.web

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageScreenTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aWebPageItemOpensItsUrlInAWebView() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        idleUntil { current() is TileMenuFragment }

        // The festival's tickets page (a tile of the root menu).
        AppNavigator(activity).open(runBlocking { app.objects.itemsRepository.getItem(6) }!!)
        idleUntil { webView((current() as? WebPageFragment)?.view) != null }

        assertEquals("https://tickets.harbourlights.example/", shadowOf(webView(current()?.view)).lastLoadedUrl)
    }
}
