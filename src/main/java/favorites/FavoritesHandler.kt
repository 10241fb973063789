/*
 * One call covers both directions; favorite picks which one.
 */
package favorites

/** Marks a schedule entry as a favourite or takes the mark off (the event page's favourite buttons). */
interface FavoritesHandler {
    fun setFavorite(scheduleId: Int, favorite: Boolean)
}
