/*
 * Single-method interface, so Kotlin callers can pass a lambda.
 */
package inboxclicks

import com.synotec.core.features.navigation.types.InboxNotification

/** A message of the inbox is tapped: it opens. */
fun interface NotificationClickCallback {
    fun invoke(notification: InboxNotification)
}
