/*
 * Feeds the repository's item flow to a DispatchingCollector built with the list fragment, the
 * previous item and saved state. Collection runs only while the lifecycle is at least STARTED, and
 * invoke suspends throughout.
 */
package app.myschedule

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.schedule.my.MyScheduleListFragment
import dispatch.DispatchingCollector
import kotlinx.coroutines.CoroutineScope

class MyScheduleListCollector(
  val f: MyScheduleListFragment,
  val prevItem: Item?,
  val savedState: Bundle?,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    f.viewModel().repository.itemFlow()
      .flowWithLifecycle(f.lifecycle, Lifecycle.State.STARTED)
      .collect(DispatchingCollector(f, prevItem, savedState, 12))
  }
}
