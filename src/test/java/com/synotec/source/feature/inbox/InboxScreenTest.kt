/*
 * Follows one push message through the inbox of the started app. The message is delivered to the
 * push service while the inbox is open, listed as a row, opened to its detail, and deleted. The
 * unread count is read from the inbox repository's flow, which is the count the app itself uses.
 * Each step waits with idleUntil, because changes to the table reach the list asynchronously.
 */
package com.synotec.source.feature.inbox

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.core.push.PushNotificationService
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    private val started = StartedApp()

    @After
    fun stop() = started.stop()

    @Test
    fun aDeliveredMessageIsListedOpensReadAndIsDeleted() {
        val activity = started.start()
        val app = started.app

        // openInbox is given the current fragment as the screen it navigates from.
        AppNavigator(activity).openInbox(started.current()!!)
        // The inbox fragment's root view is itself the RecyclerView. The rows are its attached
        // children, and the list is empty while another screen is shown.
        fun rows() = ((started.current() as? InboxFragment)?.view as? RecyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        started.idleUntil { started.current() is InboxFragment }

        // Delivered while the inbox is open: the list follows the table.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "pinpoint.campaign.campaign_id" to "c1",
            "pinpoint.notification.title" to "Doors open",
            "pinpoint.notification.body" to "Main stage at eight",
        ), 1_750_000_000_000L))
        // first() takes the flow's current value and returns, so each call reads the count once.
        fun unread() = runBlocking { app.objects.inboxRepository.unreadCount.first() }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        started.idleUntil { rows().size == 1 }
        assertEquals("Doors open" to "Main stage at eight", rows().single().let { text(it, R.id.inboxTitle) to text(it, R.id.inboxText) })
        assertEquals(1, unread())

        rows().single().performClick()
        // Opening the detail marks the message read, which drops the unread count to 0.
        started.idleUntil { started.current() is InboxDetailFragment && unread() == 0 }
        assertEquals("Main stage at eight", text(started.current()!!.requireView(), R.id.inboxText))
        assertEquals(0, unread())

        // Back returns to the list, which still holds the message, now read.
        activity.onBackPressedDispatcher.onBackPressed()
        started.idleUntil { rows().size == 1 }
        // Deleting uses the row's own delete control. The wait then holds until the list has no
        // rows left.
        rows().single().findViewById<View>(R.id.inboxDelete)!!.performClick()
        started.idleUntil { rows().isEmpty() }
        assertEquals(emptyList<View>(), rows())
    }
}
