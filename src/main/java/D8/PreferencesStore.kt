/*
 * Records dismissed event ids in the app's private preferences file, as a set of decimal strings
 * under one key.
 */
package D8

import android.content.Context

/** The app's small stored preferences: for now the events whose live notification was dismissed. */
class PreferencesStore(context: Context) {
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun addDismissedEventId(eventId: Int) {
        // Reads the stored set and adds the id; a duplicate id leaves the set as it was.
        val ids = prefs.getStringSet(KEY_DISMISSED_EVENT_IDS, emptySet()).orEmpty() + eventId.toString()
        prefs.edit().putStringSet(KEY_DISMISSED_EVENT_IDS, ids).apply()
    }

    private companion object {
        const val KEY_DISMISSED_EVENT_IDS = "dismissed_event_ids"
    }
}
