package com.belrelia.sdk.notifications

import android.app.NotificationManager as SystemNotificationManager
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.notifications.managers.NotificationManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    private val sdk = AxsServices(AXSSdk.getKoin())
    private val notifications get() = sdk.get<NotificationManager>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun aRegisteredPushTokenIsKeptForTheUserWhoseInboxCountsItsUnread() = runBlocking {
        sdk.signIn()
        notifications.registerForPushNotifications("device-token-1").execute().getOrThrow()
        assertEquals(listOf("device-token-1"), sdk.server.pushTokens("fan@example.com"))

        notifications.reloadNotifications().execute().getOrThrow()
        assertEquals(listOf("Doors open at 17:00", "Your tickets are ready"), notifications.notifications.value.map { it.title })
        assertEquals(2, notifications.reloadUnreadCount().execute().getOrThrow())
        notifications.markNotificationAsRead(notifications.notifications.value.first()).execute().getOrThrow()
        assertEquals(1, notifications.reloadUnreadCount().execute().getOrThrow())
    }

    @Test
    fun noTokenIsRegisteredSignedOutOrWhileNotificationsAreOff() = runBlocking {
        assertTrue(notifications.registerForPushNotifications("device-token-1").execute().isFailure)

        val system = RuntimeEnvironment.getApplication().getSystemService(SystemNotificationManager::class.java)
        shadowOf(system).setNotificationsEnabled(false)
        val offDevice = AxsServices()
        try {
            offDevice.signIn()
            assertTrue(offDevice.get<NotificationManager>().registerForPushNotifications("device-token-2").execute().isFailure)
            assertEquals(emptyList<String>(), offDevice.server.pushTokens("fan@example.com"))
        } finally {
            offDevice.stop()
        }
        assertEquals(emptyList<String>(), sdk.server.pushTokens("fan@example.com"))
    }
}
