/*
 * Functional interface that InboxAdapter calls from a row's delete button.
 */
package inboxlist

import com.synotec.core.features.navigation.types.InboxNotification

/** A message of the inbox is chosen for deletion (its delete button; meaning assumed from isDeleteEnabled). */
fun interface NotificationSelectCallback {
    fun invoke(notification: InboxNotification)
}
