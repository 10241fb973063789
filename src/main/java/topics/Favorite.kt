/*
 * Wraps an item's id in its own Id type, compared by value.
 */
package topics

/** A favourite: the id of the item it marks. */
data class Favorite(val id: Id) {
    data class Id(val value: Long)
}
