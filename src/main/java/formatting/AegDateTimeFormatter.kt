package formatting

import app.datetime.DateTimeFormatter

/** The app's date and time formatter, as the event screen names it. */
interface AegDateTimeFormatter : DateTimeFormatter {
    /** An event's day and time, with its end time when it has one. */
    fun formatEventTime(startAtMillis: Long, endAtMillis: Long?): String
}
