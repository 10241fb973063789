/*
 * Builds one ItemConfig for an item on a FallbackItemsViewModel. It loads the event's items and
 * decides ads eligibility, then runs a weekend lookup filtered by that eligibility. It derives
 * fallback child configs from the item's stage dropdown title setting, the event items and the
 * fallback items, and posts the result to itemsLiveData.
 */
package app.items

import app.config.StageDropdownTitleSetting
import app.events.loadEventItem
import app.filter.EligibilityFilter
import fonts.FontsProvider
import app.itemconfig.createItemConfig
import v4.ColorPalette
import app.text.FallbackItemsUseCase
import com.synotec.presents.data.model.Item

internal suspend fun FallbackItemsViewModel.buildItems(
    eventId: Long?,
    item: Item,
    colorPalette: ColorPalette,
    fontsProvider: FontsProvider,
    sectionTitle: String,
    subtitle: String,
) {
    // get event items to match against
    val events = eventsProvider.getEvents(eventId)
    val eventItems = events.map { loadEventItem(itemsProvider, it) }

    // Computed once and used twice: it chooses the lookup filter below and is passed on to
    // createItemConfig.
    val eligibleForEvent = item.matchesAnyAdsRule(adsProvider)

    // the lookup is filtered by the item's ads eligibility
    val weekends = lookupProvider.getWeekends(
        item,
        eventItems,
        if (eligibleForEvent) EligibilityFilter.ELIGIBLE else EligibilityFilter.NOT_ELIGIBLE,
        null
    )

    val fallbackItems = FallbackItemsUseCase.load(item, itemsProvider)

    // get fallbacks
    val childItemConfigs = fallbackSource.createFallbackConfigs(
        item.getExtraProperty(StageDropdownTitleSetting.INSTANCE, null),
        eventItems,
        fallbackItems,
    )

    // postValue lets this run off the main thread; if several values are posted before the main
    // thread dispatches, observers see only the last.
    itemsLiveData.postValue(
        item.createItemConfig(
            colorPalette,
            fontsProvider,
            weekends,
            childItemConfigs,
            eligibleForEvent,
            adsProvider,
            sectionTitle,
            subtitle
        )
    )
}
