/*
 * Checks the NotificationManager inbox. reloadNotifications fetches the signed-in user's messages
 * into the notifications state flow, and markNotificationAsRead and deleteNotification change both
 * the stored copy and that flow. Each call runs in runBlocking and is read through execute.
 */
package com.belrelia.sdk.notifications

import com.belrelia.sdk.AxsServices
import com.belrelia.sdk.notifications.managers.NotificationManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.shared.models.AXSTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxTest {
    private val sdk = AxsServices()
    private val inbox = sdk.get<NotificationManager>()

    @After
    fun stop() = sdk.stop()

    @Test
    fun theInboxListsTheUsersMessagesNewestFirst() = runBlocking {
        sdk.signIn()
        // The reload must come after sign-in, and getOrThrow fails the test if it does not
        // succeed.
        inbox.reloadNotifications().execute().getOrThrow()

        // n1 is the newest, and both messages start unread.
        assertEquals(listOf("n1" to false, "n2" to false), inbox.notifications.value.map { it.id to it.read })
    }

    @Test
    fun readingAndDeletingChangeTheInboxAndOnlyTheUsersOwn() = runBlocking {
        sdk.signIn()
        inbox.reloadNotifications().execute().getOrThrow()
        // The destructuring follows the list order, so the first item is the newest.
        val (newest, older) = inbox.notifications.value

        inbox.markNotificationAsRead(older).execute().getOrThrow()
        // Only the older message is marked read, and the order stays the same.
        assertEquals(listOf(false, true), inbox.notifications.value.map { it.read })
        inbox.deleteNotification(newest).execute().getOrThrow()
        assertEquals(listOf("n2"), inbox.notifications.value.map { it.id })

        // n3 is not in this user's inbox, so deleting it fails and the list is unchanged.
        assertTrue(inbox.deleteNotification(AXSInboxNotification("n3", AXSTime(), false)).execute().isFailure)
        assertEquals(listOf("n2"), inbox.notifications.value.map { it.id })
    }

    @Test
    fun withoutSignInTheInboxStaysEmpty() = runBlocking {
        // Without sign-in the reload fails, and the flow keeps its empty starting value.
        assertTrue(inbox.reloadNotifications().execute().isFailure)
        assertEquals(emptyList<AXSInboxNotification>(), inbox.notifications.value)
    }
}
