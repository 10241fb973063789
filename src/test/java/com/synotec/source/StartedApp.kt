/*
 * A test harness that runs the app against its own content server from a JSON file. The
 * constructor starts the server and puts its URL in the base URL system property. start then
 * builds MainActivity through Robolectric and turns the main looper until the root tile menu is on
 * top. Calls go in this order: construct, start, then current or idleUntil, then stop. activity
 * and host dereference controller, so they throw until start has run. stop tears down the
 * activity, then the server, and clears the property.
 */
package com.synotec.source

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app on a fresh stand-in content server with [content] (the festival's by default); [start] launches MainActivity up to the root tile menu. */
internal class StartedApp(content: File = File("stubs/contentserver/festival-content.json")) {
    /**
     * The server is started as soon as the harness is built, so only stop shuts it down, even if
     * start never ran.
     */
    val server = ContentServer.start(content)
    val app = RuntimeEnvironment.getApplication() as App

    /**
     * Null until start assigns it. A second start replaces it with a new controller.
     */
    var controller: ActivityController<MainActivity>? = null
        private set
    val activity: MainActivity get() = controller!!.get()
    val host: NavHostFragment get() = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment

    init {
        // The property is set here, before start creates the activity, and it stays set until stop
        // clears it.
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
    }

    /** Launches MainActivity as the launcher does (no start permissions request over the splash) and waits for the root tile menu. */
    fun start(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setup() drives the new activity through create, start and resume before the wait for the
        // tile menu.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { current() is TileMenuFragment }
        return activity
    }

    /** The screen on top of the main navigation. */
    fun current(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /**
     * Polls done, idling the main looper and sleeping 10 ms between checks. It gives up without
     * failing after about 10 s of wall time, so callers assert the condition themselves
     * afterwards.
     */
    fun idleUntil(done: () -> Boolean) {
        // The sync and the loads run on background threads: turn the main looper for real time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Destroys the activity with its screens' last work run (no Compose work left queued for later tests), then stops the server. */
    fun stop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // When start never ran, controller is null and this line does nothing. The server and the
        // property are still cleaned up.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }
}
