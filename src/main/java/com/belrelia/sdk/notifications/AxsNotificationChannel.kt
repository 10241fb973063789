/*
 * Each entry pairs a fixed channel id, which Android keys the channel's settings on, with a string
 * resource for the channel's visible name.
 */
package com.belrelia.sdk.notifications

import androidx.annotation.StringRes
import com.belrelia.sdk.tickets.R

/** The notification channels the SDK posts to, each made on first use. */
enum class AxsNotificationChannel(val id: String, @StringRes val title: Int) {
    DayOfEvent("axs_day_of_event", R.string.axs_notification_channel_day_of_event),
}
