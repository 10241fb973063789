/*
 * Robolectric tests that start the app through StartedApp with a content file and check what the
 * start does. They cover the paging tutorial shown once over the tile menu, one combined
 * permission request for location and notifications, and the live-activity refresh that is
 * enqueued and then posts an ongoing notification. Each test stores its app in started, so
 * tearDown stops it even when an assertion fails.
 */
package com.synotec.source

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.liveactivity.LiveActivityManager
import com.synotec.source.tutorial.ui.paging.PagingTutorialFragment
import java.io.File
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The startup handlers as the app's start runs them: the startup tutorial and the live activity's first refresh. */
@RunWith(RobolectricTestRunner::class)
class StartupHandlersTest {
    private var started: StartedApp? = null

    @After
    fun tearDown() {
        started?.stop()
    }

    /**
     * The destination ids on the back stack, minus the nav graph's own entry; for example
     * [main_nav_graph, tileMenuFragment] becomes [tileMenuFragment].
     */
    private fun StartedApp.screens() = host.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.main_nav_graph }

    @Test
    fun theRootItemsTutorialShowsOverTheRootScreenOnTheFirstStartOnly() {
        val app = StartedApp(File("stubs/contentserver/tutorial-content.json")).also { started = it }
        app.start()
        app.idleUntil { app.current() is PagingTutorialFragment }
        assertTrue(app.current() is PagingTutorialFragment)
        assertEquals(listOf(R.id.tileMenuFragment, R.id.pagingTutorialFragment), app.screens())

        // A second start of the main screen, the app's data kept: the tutorial was shown.
        app.controller!!.pause().stop().destroy()
        // A restart on the same data after the first activity is destroyed.
        app.start()
        // The check is that the tutorial does not appear, so there is no condition to wait for.
        // The test instead idles the main looper 50 times with 10 ms sleeps, about half a second.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(listOf(R.id.tileMenuFragment), app.screens())
    }

    @Test
    fun aTutorialPageMarkedForLocationAndNotificationsAsksForBothInOneRequest() {
        // A copy of the tutorial content with two settings, both "0", put before the
        // item_extra_properties entry whose id is 2.
        val content = File.createTempFile("tutorial", ".json").apply { deleteOnExit() }
        content.writeText(
            File("stubs/contentserver/tutorial-content.json").readText().replace(
                "{\"kind\": \"item_extra_properties\", \"payload\": {\"id\": 2,",
                """{"kind": "app_domain_settings", "payload": {"id": 1, "name": "LocationPermissionRequestTime", "value": "0"}},
                  {"kind": "app_domain_settings", "payload": {"id": 2, "name": "PushNotificationPermissionRequestTime", "value": "0"}},
                  {"kind": "item_extra_properties", "payload": {"id": 2,""",
            ),
        )
        val app = StartedApp(content).also { started = it }
        app.start()
        // Waits for a request that includes fine location, then the assertion requires
        // notifications in that same request, after location.
        app.idleUntil { shadowOf(app.activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true }
        assertEquals(
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(app.activity).lastRequestedPermission?.requestedPermissions?.toList(),
        )
    }

    @Test
    fun theStartEnqueuesTheLiveRefreshWhichPostsTheFavouriteEventOnNow() {
        // Taken once so the event runs from 600 s before to 1800 s after this instant and is under
        // way while the test runs.
        val now = Instant.now()
        val content = File.createTempFile("live", ".json").apply { deleteOnExit() }
        content.writeText(
            """{"pageSize": 25, "domains": {"1": [
              {"kind": "items", "payload": {"id": 1, "itemType": "menu", "name": "home", "title": "Home", "content": "", "imageUrl": "", "unpublished": 0}},
              {"kind": "events", "payload": {"id": 101, "itemId": 20, "scheduleId": 3, "title": "Nova Tide", "startAt": "${now.minusSeconds(600)}", "endAt": "${now.plusSeconds(1800)}", "venue": "Main Stage"}},
              {"kind": "app_domain_settings", "payload": {"id": 1, "name": "NotificationBackgroundColor", "value": "-16777216"}}]}}""",
        )
        val app = StartedApp(content).also { started = it }
        // Robolectric made the App's objects with the manifest's receivers before this test, on the WorkManager an earlier
        // test's App left (its instance is static): the App gets them made again, on work-testing's WorkManager for this App.
        val objects = AppObjects(app.app)
        // This WorkManager builds workers from objects.workerFactory, so the workers get this
        // AppObjects' dependencies.
        WorkManagerTestInitHelper.initializeTestWorkManager(app.app, Configuration.Builder().setWorkerFactory(objects.workerFactory).build())
        // Overwrites the backing field of App's lazily delegated objects property, so the app
        // returns this already-made AppObjects.
        App::class.java.getDeclaredField("objects\$delegate").apply { isAccessible = true }.set(app.app, lazyOf(objects))
        // A favourite whose id, 101, matches the event in the content.
        objects.userDatabase.openHelper.writableDatabase.execSQL("INSERT INTO Favorites (id) VALUES (101)")
        app.start()
        // single() fails unless exactly one work item exists under this unique name.
        val work = WorkManager.getInstance(app.app).getWorkInfosForUniqueWork("WORK_LIVE_ACTIVITY").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(LiveActivityManager.INITIAL_DELAY_MILLIS, work.initialDelayMillis)

        // Once its delay is over, the refresh hands the event on now to the notification work, which posts it.
        WorkManagerTestInitHelper.getTestDriver(app.app)!!.setInitialDelayMet(work.id)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        app.idleUntil { notifications.allNotifications.isNotEmpty() }
        // The one posted notification must carry the ongoing flag.
        assertTrue(notifications.allNotifications.single().flags and Notification.FLAG_ONGOING_EVENT != 0)
    }
}
