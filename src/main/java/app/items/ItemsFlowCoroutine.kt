/*
 * Keeps an item's ItemConfig current. Event items are loaded once from the item's id. Each product
 * emission then reruns an unfiltered weekend lookup and posts a config with no child configs to
 * itemsFlowLiveData.
 */
package app.items

import app.dependencies.ViewModelDependencies
import app.events.loadEventItem
import app.filter.ItemFilter
import app.itemconfig.createItemConfig
import com.synotec.presents.data.model.Item

internal suspend fun ViewModelDependencies.buildItemsFlow(
    item: Item,
    sectionTitle: String,
    subtitle: String,
) {
    // get event items to match against
    val eventItems =
        eventsProvider.getEvents(item.id.toLong()).map { loadEventItem(itemsProvider, it) }

    val flow = productRepository.observeProducts()

    // rebuild the item's config on every emission
    flow.collect {
        val itemConfig = item.createItemConfig(
            colorPalette,
            fontsProvider,
            lookupProvider.getWeekends(item, eventItems, ItemFilter.All, null),
            emptyList(),
            item.matchesAnyAdsRule(adsProvider),
            adsProvider,
            sectionTitle,
            subtitle
        )
        itemsFlowLiveData.postValue(itemConfig)
    }
}
