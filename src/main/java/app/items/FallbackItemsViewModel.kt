/*
 * Holds the providers and the LiveData for an item screen built from fallback data. The buildItems
 * extension reads eventsProvider, lookupProvider, fallbackSource and itemsProvider and posts the
 * finished ItemConfig into itemsLiveData.
 */
package app.items

import androidx.lifecycle.MutableLiveData
import app.config.BooleanItemConfiguration
import dispatch.DispatcherProvider
import app.settings.ConfigEntryBase
import app.fallback.FallbackSource
import app.itemconfig.matchesItemProperty
import app.lookup.LookupProvider
import app.session2.SessionEventHub
import app.sync2.AdsProvider
import providers.EventsProvider
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import com.google.android.gms.internal.measurement.Z1_2
import kotlinx.coroutines.Job

class FallbackItemsViewModel(
    val itemsProvider: ItemsRepository,
    val adsProvider: AdsProvider,
    val eventsProvider: EventsProvider,
    val lookupProvider: LookupProvider,
    val fallbackSource: FallbackSource,
    val preferences: DispatcherProvider,
    refreshNotifier: SessionEventHub,
) : Priority {

    val refresher = Z1_2(preferences, refreshNotifier)

    var loadJob: Job? = null

    val itemsLiveData = MutableLiveData<ItemConfig>()


    /**
     * Eligibility under Priority is delegated wholly to matchesItemProperty with the same three
     * arguments, so the receiver item is checked against one boolean item setting and one ads
     * setting.
     */
    override fun Item.isItemEligible(
        adsp: AdsProvider,
        itemProperty: BooleanItemConfiguration,
        adsProperty: ConfigEntryBase,
    ): Boolean {
        return matchesItemProperty(adsp, itemProperty, adsProperty)
    }
}
