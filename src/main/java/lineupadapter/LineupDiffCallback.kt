/*
 * Matches lineup rows for DiffUtil: sections by letter, artists by item id, and never a section
 * with an artist. Contents compare by data-class equality, so a changed letter or item rebinds the
 * row.
 */
package lineupadapter

import androidx.recyclerview.widget.DiffUtil

/** Rows are the same row when they show the same section or the same item. */
object LineupDiffCallback : DiffUtil.ItemCallback<LineupRow>() {
    override fun areItemsTheSame(oldItem: LineupRow, newItem: LineupRow): Boolean = when {
        oldItem is LineupRow.Section && newItem is LineupRow.Section -> oldItem.letter == newItem.letter
        oldItem is LineupRow.Artist && newItem is LineupRow.Artist -> oldItem.item.id == newItem.item.id
        else -> false
    }

    override fun areContentsTheSame(oldItem: LineupRow, newItem: LineupRow): Boolean = oldItem == newItem
}
