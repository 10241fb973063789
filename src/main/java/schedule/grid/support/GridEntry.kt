package schedule.grid.support

import schedule.grid.model.ScheduleTile

/** A tile placed on the grid: its row and its horizontal span in unscaled pixels. */
data class GridEntry(val item: ScheduleTile, val row: Int, val left: Int, val right: Int)
