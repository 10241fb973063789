/*
 * Keeps the entries whose own matches check accepts the query.
 */
package search

/** Searches a list: the entries that match the query, in their order. */
class SearchManager {
    fun search(query: String, items: List<Searchable>): List<Searchable> = items.filter { it.matches(query) }
}
