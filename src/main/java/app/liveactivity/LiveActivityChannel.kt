package app.liveactivity

import app.notification.NotificationChannelBase

/** The channel of the live activity notification; low importance, so updates make no sound. */
object LiveActivityChannel : NotificationChannelBase(
    "LiveActivityChannelId", "Live Activity", 2, "The event that is on now"
)
