/*
 * Tests MainActivity's start under Robolectric. The navigation back stack starts at the splash,
 * and once resumed the start-permissions request is pushed over it. An immediate update that
 * Play's FakeAppUpdateManager reports only after launch opens AppUpdateFragment when the activity
 * comes back to the foreground. destinations reads the NavHostFragment's back stack without the
 * graph's own entry, so the lists hold screen destinations only.
 */
package com.synotec.source

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.synotec.source.appupdate.ui.AppUpdateFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * The App instance whose objects the second test swaps the update manager in.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun destinations(activity: MainActivity): List<Int> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        // The back stack also holds an entry for main_nav_graph itself, dropped here.
        return host.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.main_nav_graph }
    }

    /**
     * Looks among the activity's own fragments for the update fragment.
     */
    private fun updateShown(controller: ActivityController<MainActivity>) =
        controller.get().supportFragmentManager.fragments.any { it is AppUpdateFragment }

    @Test
    fun theAppStartsAtTheSplashAndAsksForTheStartPermissionsOverIt() {
        // After create alone, the splash is already the only destination.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(listOf(R.id.splashFragment), destinations(controller.get()))
        controller.start().resume()
        // Runs what resume queued, which pushes the permissions request over the splash.
        idle()
        assertEquals(listOf(R.id.splashFragment, R.id.appStartPermissionsRequestFragment), destinations(controller.get()))
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.contentContainer)!!.visibility)
    }

    @Test
    fun anUpdateTheStoreRequiresOpensTheUpdateDialogWhenTheAppComesBack() {
        val store = FakeAppUpdateManager(app)
        // Injected before the activity is built, so the activity uses the fake store.
        app.objects.appUpdateManager = store
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // No update is available at launch, so no dialog shows.
        assertFalse(updateShown(controller))

        // The fake reports an immediate update only now, after the first check has passed.
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        // Going to the background and back makes the app check the store again, which brings up
        // the update fragment.
        controller.pause().stop().start().resume()
        idle()
        assertTrue(updateShown(controller))
    }
}
