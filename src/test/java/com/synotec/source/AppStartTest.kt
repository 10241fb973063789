package com.synotec.source

import android.Manifest
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun destinations(activity: MainActivity): List<Int> {
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        return host.navController.currentBackStack.value.map { it.destination.id }.filter { it != R.id.main_nav_graph }
    }

    @Test
    fun theSplashShowsFirstThenHandsOverToTheRootScreenWithThePermissionRequestOverIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        assertEquals(listOf(R.id.splashFragment), destinations(controller.get()))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.id.tileMenuFragment, R.id.appStartPermissionsRequestFragment), destinations(controller.get()))
    }

    @Test
    fun withTheStartPermissionsGrantedTheSplashGoesStraightToTheRootScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.id.tileMenuFragment), destinations(activity))
    }
}
