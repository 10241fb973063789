/*
 * Returns the content string it is given, unchanged, as the page body.
 */
package ui

/** The content screens' bodies are the items' own content, as the content service gives it. */
class ItemContentRepository : ContentRepository {
    override fun content(content: String): String = content
}
