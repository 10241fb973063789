/*
 * HtmlTextSource implements it by reducing HTML to plain text.
 */
package app.axs.codeverification

/**
 * Formats the landing text that an item's settings give the AXS ticket landing screen.
 */
interface UiEventSource {
    fun format(text: String): String
}
