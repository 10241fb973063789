/*
 * Bundles what push handlers need into two holders. FlagResolver, a single-method interface, maps
 * a flag to a colour int for InboxSettings.
 */
package app.common

import app.notification.NotificationHelper
import app.ui.Flags
import com.belrelia.sdk.analytics.AnalyticsTracker

/** What the push handlers share: the inbox look, the launcher intent and the open tracking. */
class PushComponents(
    val settings: InboxSettings,
    val intentFactory: NotificationHelper,
    private val analyticsTracker: AnalyticsTracker
) {
    fun explicitTrackNotificationOpened(title: String, text: String) {
        // Sends notification_opened with the title and text as attributes.
        analyticsTracker.trackEvent("notification_opened", "title" to title, "text" to text)
    }
}

/** The inbox look: the date pattern, the title colour and the accent colours. */
class InboxSettings(
    val dateFormat: String,
    private val titleTextColor: Int,
    val flagResolver: FlagResolver
) {
    /**
     * Returns the title colour.
     */
    fun defaultValue(): Int = titleTextColor
}

fun interface FlagResolver {
    fun resolve(flag: Flags): Int
}
