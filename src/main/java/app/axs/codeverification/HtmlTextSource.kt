/*
 * Parses the HTML in compact mode, keeps only its text and trims surrounding whitespace.
 */
package app.axs.codeverification

import androidx.core.text.HtmlCompat

/** The landing text as an item's settings give it, HTML, as plain text. */
class HtmlTextSource : UiEventSource {
    override fun format(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
}
