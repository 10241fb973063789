/*
 * Builds the HTML the event page loads: a fixed page shell, with the item's content followed by
 * one block per event.
 */
package content

import android.text.TextUtils
import app.config.HideEventTimesSetting2
import app.sync2.AdsProvider
import formatting.AegDateTimeFormatter
import mapping.EventModel
import util.StringConversions

/** An item's content as the event page's HTML document. */
fun buildHtml(content: String): String =
    "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>$content</body></html>"

/**
 * The content followed by its events: each one's title, time (unless the domain hides event times)
 * and venue, and a button that adds it to the favourites or removes it, through the page's
 * `Android.setFavorite(id, favorite)`.
 */
fun buildEventsHtml(
    adsProvider: AdsProvider,
    formatter: AegDateTimeFormatter,
    content: String,
    events: List<EventModel>,
    favoriteIds: List<Int>,
    addLabel: String,
    removeLabel: String,
): String {
    // A missing or unparsable setting counts as false, so times show unless the domain turns them
    // off.
    val hideTimes = StringConversions.toBooleanOrNull(adsProvider.getDomainSetting(HideEventTimesSetting2.instance.name)) ?: false
    // An event with favoriteId 7 not in favoriteIds gets addLabel and calls Android.setFavorite(7,
    // true); once 7 is listed, it gets removeLabel and passes false.
    val rows = events.joinToString("") { event ->
        val favorite = event.favoriteId in favoriteIds
        val time = if (hideTimes) "" else "<p class=\"time\">${formatter.formatEventTime(event.startAtMillis, event.endAtMillis)}</p>"
        // The title and venue are HTML-escaped, and a null venue adds nothing.
        val venue = event.venue?.let { "<p class=\"venue\">${TextUtils.htmlEncode(it)}</p>" }.orEmpty()
        "<div class=\"event\"><h3>${TextUtils.htmlEncode(event.title)}</h3>$time$venue" +
            "<button onclick=\"Android.setFavorite(${event.favoriteId}, ${!favorite})\">${if (favorite) removeLabel else addLabel}</button></div>"
    }
    // The content is placed in the body as HTML, ahead of the event blocks.
    return buildHtml(content + rows)
}
