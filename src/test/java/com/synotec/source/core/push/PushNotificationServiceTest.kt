/*
 * Calls the push service directly with a delivered message and with a new device token, so no
 * messaging server is involved. The first test checks that the message is stored in the user
 * database's AmpMessages table and shown as a system notification whose tap intent carries the
 * message's link. The second checks that the token reaches the SDK server for the signed-in user.
 * Both poll up to a ten-second deadline, because the service finishes its work away from the
 * calling thread.
 */
package com.synotec.source.core.push

import android.Manifest
import android.app.NotificationManager
import android.net.Uri
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.AxsServices
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationServiceTest {

    private val app = RuntimeEnvironment.getApplication() as App

    @Test
    fun aDeliveredMessageIsStoredAndShownAndItsTapOpensItsLink() {
        // Without this permission no notification could be posted, and allNotifications would stay
        // empty.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()

        // The data keys supply the stored row and the notification. The campaign id becomes the
        // stored id, the title and body become the notification text, and the deeplink becomes the
        // stored url and the tap target.
        service.onMessageReceived(RemoteMessage(mapOf(
            "pinpoint.campaign.campaign_id" to "c1",
            "pinpoint.notification.title" to "Doors open",
            "pinpoint.notification.body" to "Main stage at eight",
            "pinpoint.deeplink" to "festival://schedule",
        ), 1_750_000_000_000L))
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on the first notification or at the deadline. If nothing arrived, the asserts
        // below fail with a mismatch rather than the test hanging.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // A raw query reads the table without going through the service or repository. Each row
        // becomes a list of id, title and url, in that column order.
        val stored = app.objects.userDatabase.query("SELECT id, title, url FROM AmpMessages", null).use { c ->
            List(c.count) { c.moveToPosition(it); listOf(c.getString(0), c.getString(1), c.getString(2)) }
        }
        assertEquals(listOf(listOf("c1", "Doors open", "festival://schedule")), stored)
        val notification = notifications.allNotifications.single()
        assertEquals("Doors open", shadowOf(notification).contentTitle)
        // The tap target is the data of the intent saved inside the notification's content
        // PendingIntent.
        assertEquals(Uri.parse("festival://schedule"), shadowOf(notification.contentIntent).savedIntent.data)
    }

    @Test
    fun aNewDeviceTokenIsRegisteredForTheSignedInAxsUser() {
        // Only this test needs a signed-in SDK, so it creates its own. The finally block stops it
        // even when an assertion fails.
        val sdk = AxsServices(AXSSdk.getKoin())
        try {
            sdk.signIn()
            Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-3")
            val deadline = System.currentTimeMillis() + 10_000
            while (sdk.server.pushTokens("fan@example.com").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            assertEquals(listOf("device-token-3"), sdk.server.pushTokens("fan@example.com"))
        } finally {
            sdk.stop()
        }
    }
}
