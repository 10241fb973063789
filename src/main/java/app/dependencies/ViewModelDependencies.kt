/*
 * Bundles the providers and repositories that item builders read, so one object is passed instead
 * of seven. The live data is the one output channel: builders post the finished ItemConfig there
 * for observers.
 */
package app.dependencies

import androidx.lifecycle.MutableLiveData
import app.items.ItemConfig
import app.lookup.LookupProvider
import app.sync2.AdsProvider
import app.sync2.ItemsRepository
import app.sync2.ProductRepository
import fonts.FontsProvider
import providers.EventsProvider
import v4.ColorPalette

/** What a view model's item builders read (buildItemsFlow), and where the built config goes. */
class ViewModelDependencies(
    val itemsProvider: ItemsRepository,
    val adsProvider: AdsProvider,
    val eventsProvider: EventsProvider,
    val productRepository: ProductRepository,
    val colorPalette: ColorPalette,
    val fontsProvider: FontsProvider,
    val lookupProvider: LookupProvider,
) {
    /**
     * Created with no initial value, so observers see nothing until the first config is posted.
     */
    val itemsFlowLiveData = MutableLiveData<ItemConfig>()
}
