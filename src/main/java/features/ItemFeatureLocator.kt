/*
 * Resolves items through ItemsRepository and ItemDestinations. locate returns null when the item
 * is missing or ItemDestinations has no destination for it; otherwise it pairs the item with that
 * destination id and the requested navigation type. open loads the item and hands it to the
 * navigator, and does nothing when the item or navigator is missing.
 */
package features

import app.feature.FeatureEntry
import app.request.FeatureRequest
import app.sync2.ItemsRepository
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import navigation.ItemDestinations
import navigation.Navigator

/** An item's feature: the destination that shows the item, the way it is shown. */
data class ItemFeature(val item: Item, val destinationId: Int, val navigationType: NavigationType) : FeatureEntry

/** Finds items' features by their item type; open goes through the screens' navigator, when there is one. */
class ItemFeatureLocator(private val items: ItemsRepository, private val navigator: Navigator?) : FeatureLocator {
    override suspend fun locate(request: FeatureRequest): FeatureEntry? {
        val item = items.getItem(request.itemId.toInt()) ?: return null
        return ItemDestinations.destinationOf(item)?.let { ItemFeature(item, it, request.navigationType) }
    }

    override suspend fun open(itemId: Int) {
        items.getItem(itemId)?.let { navigator?.open(it) }
    }
}
