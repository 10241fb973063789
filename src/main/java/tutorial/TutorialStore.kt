/*
 * Preference keys are the ids as decimal strings; an id never stored reads false, and setShown's
 * apply writes to disk in the background.
 */
package tutorial

import android.content.Context

/** The tutorials shown so far (their ids, in the app's preferences) and how a tutorial's configuration is read from its item. */
class TutorialStore(context: Context, val configurationStrategy: TutorialConfigurationStrategy) {
    private val prefs = context.getSharedPreferences("tutorials", Context.MODE_PRIVATE)

    fun isShown(id: Long) = prefs.getBoolean(id.toString(), false)

    fun setShown(id: Long) = prefs.edit().putBoolean(id.toString(), true).apply()
}
