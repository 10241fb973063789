/*
 * Loads the items under a menu item id and passes them through a resolve-and-filter stage and a
 * feature-pairing stage into a schedule state collector built with the view model and tab index.
 */
package toggle.menu

import app.items.StringResources
import app.schedule.collectors.ScheduleStateCollector

class ToggleMenuItemsLoader(
    val `this$0`: ToggleMenuViewModel,
    val `$menuItemId`: Int,
    val `$tabIndex`: Int?
) {
    suspend fun load() {
        val itemsFlow = StringResources.menuItemsFlow(`this$0`.itemsProvider, `$menuItemId`, `this$0`.navigator)
        val stateCollector = ScheduleStateCollector(5, `this$0`, `$tabIndex`)
        // Items are resolved and filtered first, then paired with their features
        val pairingCollector = ItemFilterCollector(stateCollector, `this$0`, 1)
        // collect suspends for as long as the items flow keeps emitting.
        itemsFlow.collect(ItemFilterCollector(pairingCollector, `this$0`, 0))
    }
}
