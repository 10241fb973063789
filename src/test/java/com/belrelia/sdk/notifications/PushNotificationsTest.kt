/*
 * Covers push registration through the AXSSdk notifications plugin. A token is accepted only when
 * the user is signed in and the system allows notifications, and sdk.server.pushTokens shows what
 * was stored for the user. AxsServices is built on AXSSdk's own koin, so the plugin and the
 * NotificationManager taken from sdk share state. A reload of the inbox therefore fills the
 * plugin's notificationsList.
 */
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
    /**
     * Using AXSSdk.getKoin() makes AXSSdk.notifications and sdk.get resolve from the same graph.
     */
    private val sdk = AxsServices(AXSSdk.getKoin())

    @After
    fun stop() = sdk.stop()

    @Test
    fun aPushTokenRegisteredSignedInIsKeptForTheUserWhoseInboxCountsItsUnread() = runBlocking {
        val plugin = AXSSdk.notifications
        // Before sign-in the registration fails.
        assertTrue(plugin.registerForPushNotifications("device-token-1").execute().isFailure)

        sdk.signIn()
        plugin.registerForPushNotifications("device-token-1").execute().getOrThrow()
        // The token is stored under the signed-in user's email.
        assertEquals(listOf("device-token-1"), sdk.server.pushTokens("fan@example.com"))

        val inbox = sdk.get<NotificationManager>()
        inbox.reloadNotifications().execute().getOrThrow()
        // The plugin's list follows the inbox reload, with the newest message first.
        assertEquals(listOf("Doors open at 17:00", "Your tickets are ready"), plugin.notificationsList.value.map { it.title })
        assertEquals(2, inbox.getUnreadCount().execute().getOrThrow())
        inbox.markNotificationAsRead(plugin.notificationsList.value.first()).execute().getOrThrow()
        // Marking one message read lowers the unread count from 2 to 1.
        assertEquals(1, inbox.getUnreadCount().execute().getOrThrow())
    }

    @Test
    fun noTokenIsSentWhileNotificationsAreOff() = runBlocking {
        val system = RuntimeEnvironment.getApplication().getSystemService(SystemNotificationManager::class.java)
        // Robolectric's shadow turns notifications off for the app before sign-in and
        // registration.
        shadowOf(system).setNotificationsEnabled(false)
        sdk.signIn()

        assertTrue(AXSSdk.notifications.registerForPushNotifications("device-token-2").execute().isFailure)
        // No token is stored for the user.
        assertEquals(emptyList<String>(), sdk.server.pushTokens("fan@example.com"))
    }
}
