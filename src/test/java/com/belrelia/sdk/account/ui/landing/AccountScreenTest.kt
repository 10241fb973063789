/*
 * Drives the account landing from AXSSdk.account inside the SDK's own Koin container. One test
 * toggles location services and builds a second container from axsServicesModule to show the
 * choice was persisted. Another signs in first and follows the landing's rows. The third starts
 * signed out and signs in through the nested log-in form. stop() finishes the screens, so every
 * test must assign screens.
 */
package com.belrelia.sdk.account.ui.landing

import android.Manifest
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.account.account
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.axsServicesModule
import com.belrelia.sdk.location.managers.LocationManager
import com.belrelia.sdk.ui.ComposeScreens
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountScreenTest {
    // The landing's rows lead through AXSSdk.account, the plugin of the SDK's own container.
    private val sdk = AxsServices(AXSSdk.getKoin())
    private lateinit var screens: ComposeScreens

    @After
    fun stop() {
        screens.finish()
        sdk.stop()
    }

    @Test
    fun theLocationServicesSwitchTurnsThemOffAndTheyStayOffForTheNextStart() {
        val location = sdk.get<LocationManager>()
        // The user allows the location after the manager read the permission: the page reads it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val navigation = AXSSdk.account.navigation
        screens = ComposeScreens(sdk.koin, navigation)
        screens.controller.navigate(navigation)
        screens.textsWhen("Location services")
        // With the permission granted, the switch starts on.
        assertTrue(runBlocking { location.locationEnabled.first() })

        screens.click("Location services")
        // Right after the click, the flow's current value is off.
        assertFalse(runBlocking { location.locationEnabled.first() })
        // The next start's services read it from what was kept.
        val nextStart = koinApplication { modules(axsServicesModule(RuntimeEnvironment.getApplication())) }.koin
        assertFalse(runBlocking { nextStart.get<LocationManager>().locationEnabled.first() })
    }

    @Test
    fun theLandingShowsTheSignedInProfileAndOpensItsSettingsAndAbout() {
        sdk.signIn()
        runBlocking { sdk.get<AuthStateManager>().finishAuth().execute().getOrThrow() }
        val navigation = AXSSdk.account.navigation
        screens = ComposeScreens(sdk.koin, navigation)
        screens.controller.navigate(navigation)

        // Waiting for the notifications row means the profile has loaded before the name and email
        // are checked.
        val texts = screens.textsWhen("Notifications (2 new)")
        assertTrue(texts.containsAll(listOf("Ann Fan", "fan@example.com", "Home location: not set")))

        screens.click("Account settings")
        // Account settings lands on the nested settings graph's start destination; navigateUp
        // returns to the landing.
        assertEquals(navigation.settings.startDestination.route, screens.controller.navController.currentDestination?.route)
        screens.controller.navigateUp()
        screens.textsWhen("About")
        screens.click("About")
        assertTrue("Festival" in screens.textsWhen("Festival"))
    }

    @Test
    fun signedOutTheLandingSignsInThroughTheLogInFormAndComesBackWithTheName() {
        // The account with the graphs it nests (the sign-in's among them), as the app's account screen shows it.
        val target = AXSSdk.account.getTarget()
        screens = ComposeScreens(sdk.koin, target)
        screens.controller.navigate(target)
        // Signed out, the landing offers Sign in; the log-in form is recognised by its Forgot
        // password? link.
        screens.textsWhen("Not signed in")
        screens.click("Sign in")
        screens.textsWhen("Forgot password?")
        screens.type("Email", "fan@example.com")
        screens.type("Password", "Festival#2024")
        screens.click("Sign in")
        assertTrue("Ann Fan" in screens.textsWhen("Ann Fan"))
        // After sign-in the controller is back on the account route and the profile name is shown.
        assertEquals(AXSSdk.account.navigation.account.route, screens.controller.navController.currentDestination?.route)
    }
}
