/*
 * Resolves an Item's stored id to a full item and publishes it through the view model's
 * itemIdSingleLiveEvent.
 */
package app.myschedule

import com.synotec.presents.data.model.Item
import items.stringProperty
import kotlinx.coroutines.CoroutineScope
import properties.ItemIdProperty

class MyScheduleItemLoader(
  val id: Item,
  val ads: MyScheduleViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A missing id or a non-numeric one such as "abc" gives null and ends the call; "42" gives 42.
    val scheduleItemId = id.stringProperty(ItemIdProperty, null)?.toIntOrNull()
    if (scheduleItemId == null) {
      return
    }
    val loaderVM = ads
    val resolveItem = loaderVM.itemsProvider.getItem(scheduleItemId) ?: return
    // Assigning value directly, not posting it, requires the main thread.
    loaderVM.itemIdSingleLiveEvent.value = resolveItem
  }
}
