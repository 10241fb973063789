/*
 * Loads a root item's screen data, with at most one load job at a time. load launches an IO
 * coroutine that reads the root's fallback schedule id, groups the root's children with the event
 * items and runs a weekend lookup over them. It then posts a single ItemConfig into itemsLiveData.
 * loadJob guards against overlapping loads, and the callback handed to refresher clears it so that
 * a later load can run.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import app.config.BooleanItemConfiguration
import app.config.FallbackLinkEventsByScheduleIdSetting
import dispatch.DispatcherProvider
import app.settings.ConfigEntryBase
import app.events.loadEventItem
import app.filter.ItemFilter
import fonts.FontsProvider
import app.grouping.groupChildren
import app.itemconfig.createItemConfig
import app.itemconfig.matchesItemProperty
import app.lookup.LookupProvider
import v4.ColorPalette
import app.scope.ManagedScope
import app.session2.SessionEventHub
import app.sync2.AdsProvider
import providers.EventsProvider
import app.sync2.ItemsRepository
import interactor.ExcludedItemsInteractor
import app.util.findItem
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ItemsViewModel(
    val itemsProvider: ItemsRepository,
    val adsProvider: AdsProvider,
    val eventsProvider: EventsProvider,
    val lookupProvider: LookupProvider,
    val preferences: DispatcherProvider,
    val aegColorPalette: ColorPalette,
    val eventFormatter: ExcludedItemsInteractor,
    val fontsProvider: FontsProvider,
    refreshNotifier: SessionEventHub,
) : Priority {

    val refresher = Z1_2(preferences, refreshNotifier)

    var loadJob: Job? = null

    val itemsLiveData = MutableLiveData<ItemConfig>()

    fun load(
        scope: CoroutineScope,
        rootItem: Item,
        sectionTitle: String?,
        subtitle: String?,
    ) {
        // The scope must be a ManagedScope, or this cast throws ClassCastException; the callback
        // given here only resets loadJob.
        refresher.r(scope as ManagedScope) { loadJob = null }
        // While a previous launch is still recorded, repeat calls are ignored, so rapid calls
        // produce a single load.
        if (loadJob != null) {
            return
        }
        loadJob = scope.launch(preferences.io) {
            // A missing or non-numeric setting such as "abc" yields null; getEvents then receives
            // null and the flag below stays false.
            val fallbackEventId =
                rootItem.getExtraProperty(FallbackLinkEventsByScheduleIdSetting.INSTANCE, null)?.toLongOrNull()
            // set when a fallback id is configured but no item exists for it
            val filterOutForFallbackedItemsEligibleForEvent =
                fallbackEventId != null && findItem(itemsProvider, fallbackEventId.toInt(), eventFormatter) == null

            // gather raw data and apply rules
            val children = itemsProvider.getChildren(rootItem.id)
            val events = eventsProvider.getEvents(fallbackEventId)
            val eventItems = events.map { loadEventItem(itemsProvider, it) }

            val itemFilter = ItemFilter.All

            // groupChildren returns a map; only its values go on to the lookup, so the keys are
            // dropped.
            val childrenMap = rootItem.groupChildren(children, itemsProvider, eventItems)

            val eligibleChildren = childrenMap.values.toMutableList()
            val itemConfigs =
                lookupProvider.getWeekends(rootItem, eligibleChildren, itemFilter, null)

            // Either an ads rule match or a configured but missing fallback item marks the root as
            // eligible; for example, a fallback id of 42 with no item 42 makes this true even with
            // no ads match.
            val eligibleForEvent =
                rootItem.matchesAnyAdsRule(adsProvider) || filterOutForFallbackedItemsEligibleForEvent
            val mainItemConfig = rootItem.createItemConfig(
                aegColorPalette,
                fontsProvider,
                itemConfigs,
                emptyList(),
                eligibleForEvent,
                adsProvider,
                sectionTitle,
                subtitle
            )

            // loadJob stays set after this completes; only the callback passed to refresher resets
            // it.
            itemsLiveData.postValue(mainItemConfig)
        }
    }


    override fun Item.isItemEligible(
        adsp: AdsProvider,
        itemProperty: BooleanItemConfiguration,
        adsProperty: ConfigEntryBase,
    ): Boolean {
        return matchesItemProperty(adsp, itemProperty, adsProperty)
    }
}
