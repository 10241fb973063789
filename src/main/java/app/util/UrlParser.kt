/*
 * Turns URL text into an Android Uri.
 */
package app.util

import android.net.Uri
import java.net.URI
import java.net.URISyntaxException

object UrlParser {
    /** The url as a Uri, or null when it is not a valid URI. */
    fun parse(url: String): Uri? =
        try {
            // Built only as a strict check, because Uri.parse accepts any string without throwing.
            URI(url)
            Uri.parse(url)
        } catch (e: URISyntaxException) {
            null
        }
}
