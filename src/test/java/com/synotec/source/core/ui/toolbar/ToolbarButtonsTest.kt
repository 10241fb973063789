/*
 * Opens screens from a content file with the cart setting and the inbox turned on, then checks the
 * count in the toolbar's action button and where the button leads. The cart count comes from a
 * quantity set on the local cart. The unread count comes from a message delivered to the push
 * service. openAndCount opens the item through AppNavigator and waits until the badge text view is
 * shown.
 */
package com.synotec.source.core.ui.toolbar

import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.synotec.source.R
import com.synotec.source.StartedApp
import com.synotec.source.core.push.PushNotificationService
import com.synotec.source.feature.inbox.InboxFragment
import com.synotec.source.merch.ui.cart.CartFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import navigation.AppNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The toolbar's action button as the line-up and the mixed menu bind it, with the cart setting and the inbox on. */
@RunWith(RobolectricTestRunner::class)
class ToolbarButtonsTest {
    /**
     * The app's content, including items 2 and 75 opened below, is loaded from this file.
     */
    private val started = StartedApp(File("stubs/contentserver/toolbar-content.json"))

    @After
    fun stop() = started.stop()

    /**
     * Returns the view only while it is shown, so a view that exists but is hidden counts as
     * absent for idleUntil.
     */
    private fun toolbarView(id: Int): View? = started.current()?.view?.findViewById<View>(id)?.takeIf { it.isShown }

    /** Opens the item's screen as a menu does, and waits for its toolbar's badge. */
    private fun openAndCount(itemId: Int): String? {
        AppNavigator(started.activity).open(runBlocking { started.app.objects.itemsRepository.getItem(itemId)!! })
        // Waits for the badge view only and not for a particular count, so the caller's assertion
        // shows a wrong number rather than a timeout.
        started.idleUntil { toolbarView(R.id.actionButtonTextView) != null }
        return (toolbarView(R.id.actionButtonTextView) as? TextView)?.text?.toString()
    }

    @Test
    fun theLineUpShowsTheCartsCountAndItsButtonOpensTheCart() {
        started.start()
        // setQuantity runs on its own thread, and join waits for it, so the cart already holds one
        // item when the line-up opens.
        Thread { started.app.objects.localCart.setQuantity("gid://shopify/ProductVariant/101", 1) }.apply { start(); join() }

        assertEquals("1", openAndCount(2))
        toolbarView(R.id.actionButtonClickArea)!!.performClick()
        started.idleUntil { started.current() is CartFragment }
        assertEquals(R.id.cartFragment, started.host.navController.currentDestination?.id)
    }

    @Test
    fun theMixedMenuShowsTheUnreadCountAndItsButtonOpensTheInbox() {
        started.start()
        // The message carries no campaign id, yet it still brings the unread count to 1.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf(
            "pinpoint.notification.title" to "Doors open",
            "pinpoint.notification.body" to "Main stage at eight",
        ), 1_750_000_000_000L))

        assertEquals("1", openAndCount(75))
        toolbarView(R.id.actionButtonClickArea)!!.performClick()
        started.idleUntil { started.current() is InboxFragment }
        assertEquals(R.id.inboxFragment, started.host.navController.currentDestination?.id)
    }
}
