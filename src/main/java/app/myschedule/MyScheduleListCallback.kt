/*
 * Same dispatch as the grid callback, for the list fragment: kind 0 sends the tile to
 * adRepository, and other kinds open it labelled "MySchedule".
 */
package app.myschedule

import androidx.lifecycle.viewModelScope
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import scheduletiles.ScheduleTile

class MyScheduleListCallback(
  val f: MyScheduleListFragment,
  val kind: Int,
) : Function1<ScheduleTile, Unit> {
  override operator fun invoke(tile: ScheduleTile) {
    when (kind) {
      0 -> f.viewModel().adRepository.onTileSelected(f.viewModel().viewModelScope, tile)
      else -> f.openTile(tile, "MySchedule")
    }
  }
}
