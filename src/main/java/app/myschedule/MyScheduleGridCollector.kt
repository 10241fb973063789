/*
 * Collects the repository's item flow while the grid fragment is at least STARTED, passing
 * emissions to a DispatchingCollector with the grid view and source. flowWithLifecycle cancels
 * upstream collection below STARTED and restarts it when the lifecycle returns.
 */
package app.myschedule

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.source.feature.schedule.grid.view.ScheduleGridView
import com.synotec.source.feature.schedule.my.MyScheduleGridFragment
import dispatch.DispatchingCollector
import kotlinx.coroutines.CoroutineScope
import schedulegrid.ScheduleGridSource

class MyScheduleGridCollector(
  val f: MyScheduleGridFragment,
  val rv: ScheduleGridView,
  val ast: ScheduleGridSource,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    f.viewModelState.value.repository.itemFlow()
      .flowWithLifecycle(f.lifecycle, Lifecycle.State.STARTED)
      .collect(DispatchingCollector(rv, ast, f, 11))
  }
}
