/*
 * Signs in on the SDK's own container and sends the account target straight to the notifications
 * route. It checks that the inbox lists both messages as new, each with a delete action. Opening
 * one moves to the notificationDetails route showing only that message. screens is local here, so
 * it is finished at the end of the test rather than in stop().
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.account.account
import com.belrelia.sdk.notifications.notifications
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    private val sdk = AxsServices(AXSSdk.getKoin())

    @After
    fun stop() = sdk.stop()

    @Test
    fun theInboxShowsTheSignedInUsersMessagesAsNewAndOpensOnesDetails() {
        sdk.signIn()
        val screens = ComposeScreens(sdk.koin, AXSSdk.account.getTarget())
        screens.controller.navigate(AXSSdk.account.navigation.quickAccess.notifications)

        val texts = screens.textsWhen("Your tickets are ready")
        assertEquals(listOf("Doors open at 17:00", "New", "Delete", "Your tickets are ready", "New", "Delete"), texts)
        screens.click("Your tickets are ready")
        assertEquals(AXSSdk.notifications.ui.notificationDetails.routePath, screens.controller.navController.currentDestination?.route)
        // The inbox leaves as the details page comes in.
        val details = generateSequence { screens.textsWhen("Delete") }.take(100).first { "Doors open at 17:00" !in it }
        assertEquals(listOf("Your tickets are ready", "Delete"), details)
        screens.finish()
    }
}
