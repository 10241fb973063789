/*
 * Load command that pairs a URL with a map of additional HTTP headers.
 */
package web.view

data class Url(
    val url: String,
    val additionalHttpHeaders: Map<String, String>
) : LoadCommand()
