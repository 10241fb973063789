/*
 * Serves as one stage in a flow pipeline: each list it receives is transformed and handed on to
 * the wrapped downstream collector. The mode fixed at construction picks the transformation. Mode
 * 0 resolves items through the view model's repository and keeps those the interactor includes,
 * while any other mode pairs items with their nested feature entries.
 */
package toggle.menu

import app.feature.FeatureEntry
import app.items.StringResources
import app.request.FeatureRequest

import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

import kotlinx.coroutines.flow.FlowCollector

class ItemFilterCollector(
    val `$this_flatMapConcat`: FlowCollector<List<Any>>,
    val `this$0`: ToggleMenuViewModel,
    val mode: Int
) : FlowCollector<List<Any>> {
    override suspend fun emit(items: List<Any>) {
        when (mode) {
            // Resolves each item, then keeps only the ones the interactor accepts
            0 -> {
                // Every element must be an Item, or the cast throws; items that resolve to null
                // vanish, so three items with one unresolved give at most two.
                val resolved = items.mapNotNull {
                    StringResources.resolveItem(it as Item, `this$0`.itemsProvider)
                }
                val filtered = resolved.filter {
                    `this$0`.navigator.isIncluded(it)
                }
                // An empty list is still emitted, so downstream learns that nothing remains.
                `$this_flatMapConcat`.emit(filtered)
            }
            // Pairs each item with its nested feature; items without one are dropped
            else -> {
                val tabItems = items.mapNotNull {
                    val item = it as Item
                    (`this$0`.featureLocator.locate(
                        FeatureRequest(
                            item.id,
                            NavigationType.Nested
                        )
                    ) as? FeatureEntry)?.let { feature -> item to feature }
                }
                // Each pair keeps the order of the incoming list.
                `$this_flatMapConcat`.emit(tabItems)
            }
        }
    }
}
