package search

/** Something a search can find. */
interface Searchable {
    /** Whether one of its texts contains the query, in any case. */
    fun matches(query: String): Boolean
}
