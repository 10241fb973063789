/*
 * Handles a dismiss broadcast for a live event: when the intent carries an event id, that id is
 * stored as dismissed and the live notification is cancelled.
 */
package com.synotec.source.liveactivity.app

import app.liveactivity.LiveActivityManager
import D8.PreferencesStore
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveActivityBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var preferences: PreferencesStore

    @Inject
    lateinit var manager: LiveActivityManager

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        intent.extras?.run {
            // Intents that have no extras, or that lack this key, are ignored.
            if (containsKey(EXTRA_EVENT_ITEM)) {
                // Because the key is present, the -1 default is stored only when the value under
                // it is not an Int.
                val eventId = getInt(EXTRA_EVENT_ITEM, DEFAULT_EVENT_ID)
                preferences.addDismissedEventId(eventId)
                manager.cancelNotification()
            }
        }
    }

    companion object {
        const val EXTRA_EVENT_ITEM = "EXTRA_EVENT_ITEM"
        private const val DEFAULT_EVENT_ID: Int = -1
    }
}
