/*
 * Packs the inbox details arguments into a Bundle under fixed keys, with the navigation type
 * stored as its name string.
 */
package app.navigation

import android.os.Bundle
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType

/** The inbox details screen's arguments, carried in the "INBOX_DETAILS" extra. */
class InboxDetailsArgs(
    val notification: InboxNotification,
    val navigationType: NavigationType,
    val source: String?
) {
    fun toExtra(): Bundle = Bundle().apply {
        putParcelable("notification", notification)
        putString("navigationType", navigationType.name)
        // A null source is still written, so the key is present with a null value.
        putString("source", source)
    }
}
