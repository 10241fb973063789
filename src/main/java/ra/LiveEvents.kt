package ra

import app.liveevent.LiveActivityEvent

/** An event has ended once its end time is reached. */
fun hasEnded(event: LiveActivityEvent, now: Long): Boolean = now >= event.endTimeMs
