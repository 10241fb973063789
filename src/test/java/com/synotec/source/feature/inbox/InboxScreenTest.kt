package com.synotec.source.feature.inbox

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.App
import com.synotec.source.MainActivity
import com.synotec.source.R
import com.synotec.source.core.push.PushNotificationService
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.menu.tile.TileMenuFragment
import config.Environment
import contentserver.ContentServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InboxScreenTest {
    private val server = ContentServer.start(File("stubs/contentserver/festival-content.json"))

    @After
    fun stop() {
        server.stop()
        System.clearProperty(Environment.BASE_URL_PROPERTY)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aDeliveredMessageIsListedOpensReadAndIsDeleted() {
        System.setProperty(Environment.BASE_URL_PROPERTY, server.url)
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.contentContainer) as NavHostFragment
        fun current() = host.childFragmentManager.primaryNavigationFragment
        idleUntil { current() is TileMenuFragment }

        AppNavigator(activity).openInbox(current()!!)
        fun rows() = ((current() as? InboxFragment)?.view as? RecyclerView)
            ?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        idleUntil { current() is InboxFragment }

        // Delivered while the inbox is open: the list follows the table.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "pinpoint.campaign.campaign_id" to "c1",
            "pinpoint.notification.title" to "Doors open",
            "pinpoint.notification.body" to "Main stage at eight",
        ), 1_750_000_000_000L))
        fun unread() = runBlocking { app.objects.inboxRepository.unreadCount.first() }
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
        idleUntil { rows().size == 1 }
        assertEquals("Doors open" to "Main stage at eight", rows().single().let { text(it, R.id.inboxTitle) to text(it, R.id.inboxText) })
        assertEquals(1, unread())

        rows().single().performClick()
        idleUntil { current() is InboxDetailFragment && unread() == 0 }
        assertEquals("Main stage at eight", text(current()!!.requireView(), R.id.inboxText))
        assertEquals(0, unread())

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { rows().size == 1 }
        rows().single().findViewById<View>(R.id.inboxDelete)!!.performClick()
        idleUntil { rows().isEmpty() }
        assertEquals(emptyList<View>(), rows())
    }
}
