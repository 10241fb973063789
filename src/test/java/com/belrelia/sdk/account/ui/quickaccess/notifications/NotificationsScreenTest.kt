package com.belrelia.sdk.account.ui.quickaccess.notifications

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    private val sdk = AxsServices()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theInboxShowsTheSignedInUsersMessagesAsNew() {
        sdk.signIn()
        val model = sdk.get<NotificationsViewModel>()
        val screens = ComposeScreens(sdk.koin).apply { show { NotificationsScreen.Show(model) } }

        val texts = screens.textsWhen("Your tickets are ready")
        assertEquals(listOf("Doors open at 17:00", "New", "Delete", "Your tickets are ready", "New", "Delete"), texts)
        screens.finish()
    }
}
