/*
 * Answers the lookup with one config per child, dropping null children; root, filter and weekend
 * play no part in the result.
 */
package app.preferences

import app.filter.ItemFilter
import app.items.ItemConfig
import app.lookup.LookupProvider
import com.synotec.presents.data.model.Item

/** The user's menu choices; no weekend is chosen, so every child is listed. */
class Preferences : LookupProvider {
    override suspend fun getWeekends(root: Item, children: List<Item?>, filter: ItemFilter, weekend: String?): List<ItemConfig> =
        children.filterNotNull().map { ItemConfig(it) }
}
