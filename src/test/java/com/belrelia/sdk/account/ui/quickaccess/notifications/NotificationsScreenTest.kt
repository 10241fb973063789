package com.belrelia.sdk.account.ui.quickaccess.notifications

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.time.TimeProvider
import com.belrelia.sdk.ui.ComposeScreens
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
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
        val model = NotificationsViewModel(sdk.get(), sdk.get<TimeProvider>(), AsyncLoader(), MessageQueue())
        val screens = ComposeScreens(sdk.koin).apply { show { NotificationsScreen.Show(model) } }

        val texts = screens.textsWhen("Your tickets are ready")
        assertEquals(listOf("Doors open at 17:00", "New", "Delete", "Your tickets are ready", "New", "Delete"), texts)
    }
}
