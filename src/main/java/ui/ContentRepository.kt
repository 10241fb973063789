package ui

/** Supplies the content shown on the content screens. */
interface ContentRepository {
    /** The page body of an item's content. */
    fun content(content: String): String
}
