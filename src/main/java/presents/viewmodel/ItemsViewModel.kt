/*
 * Provides a view model that plugs into a refresh contract: refresh requests run on the IO
 * dispatcher, and notifier and navigator hand back constructor dependencies. The init block
 * registers a callback that requests a forced refresh of page 0. A companion helper filters the
 * provider's events against a product and returns the matches that pass.
 */
package presents.viewmodel

import androidx.glance.appwidget.protobuf.l0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.EventSelectionBehaviorSetting
import app.session2.SessionEventHub
import app.sync2.AdsProvider
import providers.EventsProvider
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import connectivity.ConnectivityChecker
import dispatch.DispatcherProvider
import app.datetime.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.items.StringResources.findItem
import matcher.ItemMatcher
import matches.ItemMatch
import app.sync2.ProductRepository
import products.ProductsContract
import refresh.Refreshable
import dispatch.DispatcherProvider as DispatcherSource
import ui.UiEventSource

class ItemsViewModel(
   private val scope: UiEventSource,
   private val itemsProvider: ItemsRepository,
   private val eventsProvider: EventsProvider,
   private val adsProvider: AdsProvider,
   private val dateTimeFormatter: DateTimeFormatter,
   private val settings: ProductRepository,
   private val repository: ConnectivityChecker,
   private val navigation: DispatcherProvider,
   private val refreshNotifier: SessionEventHub,
   ) : ViewModel(), Refreshable, ProductsContract {
    /**
     * Returns the hub passed to the constructor, so callers share the same instance as this view
     * model.
     */
    override fun notifier(): SessionEventHub = refreshNotifier
    override fun navigator(): DispatcherSource = navigation
    /**
     * Each call launches a new coroutine in viewModelScope with no deduplication, so it is
     * cancelled when the view model is cleared; note that page and forceUpdate are passed to
     * refreshItems in swapped order.
     */
    override fun refresh(page: Int, forceUpdate: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { refreshItems(forceUpdate, page) }
    }
    override fun observe(owner: CoroutineScope, onRefresh: () -> Unit) = l0_2.F(this, owner as E2.a_2, onRefresh)

    var itemsJob: Job? = null
    var eventsJob: Job? = null

    var loadedItems = ArrayList<Any>()

    private val _observableItems = MutableLiveData<Any>()

    private val _observableEvents = MutableLiveData<Any>()

    /**
     * The callback, whenever invoked, asks for page 0 with forceUpdate true.
     */
    init {
        l0_2.E(this) {
            refresh(0, true)
        }
    }

    companion object {
        // Keeps the events whose matched item is the product, or whose name matches by flag or by schedule
        suspend fun collectMatchingItems(vm: ItemsViewModel, product: Item, decodeUrlNameCompare: Boolean, productUpc: Long?): List<ItemMatch> = vm.eventsProvider.getEvents(null)
            .mapNotNull { event ->
                val res = ItemMatcher.match(vm.itemsProvider, event)
                // findItem may return null, and then the id test below fails and only the
                // name-based tests can keep the event.
                val found = findItem(vm.itemsProvider, res.item?.getExtraProperty(EventSelectionBehaviorSetting.INSTANCE, null))
                // takeIf yields null when no test holds, and mapNotNull drops it. For example,
                // with productUpc 42, an event whose scheduleId is 42 and an equal name, the event
                // is kept even when decodeUrlNameCompare is false.
                res.takeIf {
                    found?.id == product.id ||
                            (decodeUrlNameCompare && product.name == event.name) ||
                            (productUpc != null && productUpc == event.scheduleId && product.name == event.name)
                }
            }

    }
}
