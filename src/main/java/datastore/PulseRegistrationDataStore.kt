/*
 * Mirrors one stored Boolean in a StateFlow. The flow starts from the preference, or null when the
 * key was never written, and each set writes the preference and then the flow.
 */
package datastore

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the user's Pulse wristband is registered; null until it is first set. Kept in the app's preferences. */
class PulseRegistrationDataStore(context: Context) {
    private val preferences = context.getSharedPreferences("pulse_registration", Context.MODE_PRIVATE)

    private val registered = MutableStateFlow(
        if (preferences.contains(KEY)) preferences.getBoolean(KEY, false) else null,
    )

    val isPulseRegistered: StateFlow<Boolean?> = registered

    fun setPulseRegistered(isRegistered: Boolean) {
        // apply saves in the background; the flow updates without waiting for it.
        preferences.edit().putBoolean(KEY, isRegistered).apply()
        registered.value = isRegistered
    }

    private companion object {
        const val KEY = "isPulseRegistered"
    }
}
