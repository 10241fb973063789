/*
 * Implementations get child lists that may contain null entries, and a filter such as
 * ItemFilter.All or an EligibilityFilter.
 */
package app.lookup

import app.filter.ItemFilter
import app.items.ItemConfig
import com.synotec.presents.data.model.Item

/** Builds the configs of a menu's children, for one weekend or (null) all of them. */
interface LookupProvider {
    suspend fun getWeekends(root: Item, children: List<Item?>, filter: ItemFilter, weekend: String?): List<ItemConfig>
}
