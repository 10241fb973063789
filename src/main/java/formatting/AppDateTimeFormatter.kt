/*
 * Formats epoch milliseconds into event time text in the given locale, which defaults to the
 * device's.
 */
package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Event times in the device's time zone: "Fri 15 Aug, 18:00 – 19:15". */
class AppDateTimeFormatter(private val locale: Locale = Locale.getDefault()) : AegDateTimeFormatter {
    override fun formatEventTime(startAtMillis: Long, endAtMillis: Long?): String {
        // A new SimpleDateFormat per call, because that class is not thread-safe; the end part
        // shows only its time.
        val start = SimpleDateFormat("EEE d MMM, HH:mm", locale).format(Date(startAtMillis))
        return if (endAtMillis == null) start else start + " – " + SimpleDateFormat("HH:mm", locale).format(Date(endAtMillis))
    }
}
