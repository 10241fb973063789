/*
 * Pairs a schedule event with its favourite flag for the grid.
 */
package schedule.grid.model

import com.synotec.presents.data.model.Event

/** An event as the schedule grid shows it; [title] is its stage (the grid's row). */
data class ScheduleTile(val event: Event, val favorite: Boolean = false) {
    /**
     * An event with no venue gives an empty title.
     */
    val title: String get() = event.venue.orEmpty()
}
