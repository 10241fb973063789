/*
 * Pairs an ads provider with a date-time formatter.
 */
package app.liveevent

import app.sync2.AdsProvider
import app.datetime.DateTimeFormatter
import java.util.concurrent.TimeUnit

class EventAdsConfig(
    val adsProvider: AdsProvider,
    val dateTimeFormatter: DateTimeFormatter
) {
    companion object {
        /**
         * Ten minutes in milliseconds: 600000.
         */
        val CACHE_TTL_MS = TimeUnit.MINUTES.toMillis(10)
    }
}
