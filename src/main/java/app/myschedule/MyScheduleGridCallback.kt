/*
 * Dispatches a tapped grid tile by kind: kind 0 hands it to the view model's adRepository with
 * viewModelScope, and any other kind opens it labelled "MySchedule".
 */
package app.myschedule

import androidx.lifecycle.viewModelScope
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import scheduletiles.ScheduleTile

class MyScheduleGridCallback(
  val f: MyScheduleGridFragment,
  val kind: Int,
) : Function1<ScheduleTile, Unit> {
  override operator fun invoke(tile: ScheduleTile) {
    when (kind) {
      0 -> f.viewModelState.value.adRepository.onTileSelected(f.viewModelState.value.viewModelScope, tile)
      else -> f.openTile(tile, "MySchedule")
    }
  }
}
