/*
 * Opens one item through the app navigator in a started app and checks, through Robolectric's
 * shadow of the web view, which address the web page screen loaded.
 */
package com.synotec.source.feature.web

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.synotec.source.StartedApp
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageScreenTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    /**
     * Searches depth first: the view itself if it is a WebView, otherwise the first one found
     * among its children in child order. Gives null for a null view or for a tree without one.
     */
    private fun webView(view: View?): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aWebPageItemOpensItsUrlInAWebView() {
        val activity = started.start()

        // The festival's tickets page (a tile of the root menu).
        AppNavigator(activity).open(runBlocking { started.app.objects.itemsRepository.getItem(6) }!!)
        // Waits for a WebPageFragment that holds a web view, not for any web view, so the
        // assertion below reads that screen's view.
        started.idleUntil { webView((started.current() as? WebPageFragment)?.view) != null }

        assertEquals("https://tickets.harbourlights.example/", shadowOf(webView(started.current()?.view)).lastLoadedUrl)
    }
}
