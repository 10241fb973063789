/*
 * The two kinds of lineup row, both data classes, so equality covers the item and letter that
 * diffing compares.
 */
package lineupadapter

import com.synotec.presents.data.model.Item

/** A row of the lineup list: a section's letter, or an artist; [letter] is the fast scroller's indicator (none without sections). */
sealed class LineupRow {
    abstract val letter: String?

    data class Section(override val letter: String) : LineupRow()

    data class Artist(val item: Item, override val letter: String?) : LineupRow()
}
