package schedule.grid.support

import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import schedule.grid.model.ScheduleTile

/**
 * Callbacks of a [ScheduleGridView], chosen by [action]:
 * 0 item click, 1 favorite change, 2 index of a tile's title (or null), 3 and others range handling.
 */
class GridCallbacks(
    private val view: ScheduleGridView,
    private val action: Int,
) : Function1<Any?, Any?> {

    /**
     * Each action expects its own argument type: GridEntry for 0 and 1, ScheduleTile for 2, a Pair
     * for 3 and above. Any other type throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        with(view) {
            when (action) {
                0 -> {
                    onClickListener((arg as GridEntry).item)
                    return Unit
                }
                1 -> {
                    onFavoriteChangedListener((arg as GridEntry).item)
                    return Unit
                }
                2 -> {
                    // index of the tile's title, or null if it is not listed
                    val title = (arg as ScheduleTile).title
                    val tiles = titleIndex
                    val index = tiles.titles.indexOf(title)
                    // indexOf gives -1 for a title that is not in the list, and that becomes null
                    // here.
                    return index.takeIf { it != -1 }
                }
                3 -> {
                    ScheduleGridView.reportRange(view, arg as Pair<*, *>)
                    return Unit
                }
                else -> return ScheduleGridView.resolveRange(view, arg as Pair<*, *>)
            }
        }
    }
}
