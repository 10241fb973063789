/*
 * Immutable inbox message data: text fields, an optional send date and link, read and deleted
 * flags, a type and call-to-action text; it can be constructed only inside its module.
 */
package app.notification

import com.synotec.core.features.navigation.types.InboxNotification
import java.util.Date

data class AmpMessage internal constructor(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val sendDate: Date?,
    val url: String?,
    val isRead: Boolean,
    val isDeleted: Boolean,
    val messageType: InboxNotification.Type,
    val ctaText: String
)
