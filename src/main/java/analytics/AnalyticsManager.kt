/*
 * Wraps Firebase Analytics: trackScreen packs its two arguments into a bundle and logs the
 * standard screen_view event.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics: screens shown and events, logged to Firebase Analytics. */
class AnalyticsManager(private val firebaseAnalytics: FirebaseAnalytics) {
    /** Logs a screen view; the category is the item type of the screen, or null. */
    fun trackScreen(view_title: String, view_category: String?) {
        val params = Bundle()
        // These are the parameter names Firebase reads for a screen view.
        params.putString("screen_name", view_title)
        params.putString("screen_class", view_category)
        firebaseAnalytics.logEvent("screen_view", params)
    }
}
