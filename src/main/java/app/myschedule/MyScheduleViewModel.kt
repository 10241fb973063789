/*
 * Assembles the schedule screen's repositories and ad helpers from the injected providers and
 * exposes them to the fragments and helper classes. repository supplies the item flow that both
 * collectors read, and adRepository receives selected tiles. itemsProvider and
 * itemIdSingleLiveEvent serve MyScheduleItemLoader. Refresh wiring goes through l0_2.F, both at
 * construction and from observeRefresh.
 */
package app.myschedule

import app.adapters2.TaggedHolder
import adconfig.AdsProperty
import adsupport.AdsEligibility
import androidx.glance.appwidget.protobuf.l0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import config.ConfigProvider
import dependencies.ViewModelDependencies
import app.dispatch2.DispatchingLambda
import dispatch.DispatcherProvider
import fonts.FontsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import network.NetworkClient
import v4.ColorPalette
import presentation.AdsStyle
import presentation.ListState
import app.sync2.ProductRepository
import properties.ItemProperty
import app.sync2.AdsProvider
import providers.EventsProvider
import app.sync2.ItemsRepository
import refreshing.Refreshable
import repository.ItemRepository
import resources.ResourceProvider
import app.session2.SessionEventHub

class MyScheduleViewModel(
  adsProvider: AdsProvider,
  itemsProvider: ItemsRepository,
  eventsProvider: EventsProvider,
  itemRepo: ProductRepository?,
  network: NetworkClient?,
  aegColorPalette: ColorPalette,
  configProvider: ConfigProvider?,
  resourceProvider: ResourceProvider?,
  fontsProvider: FontsProvider,
  dispatchProvider: DispatcherProvider?,
  refreshNotifier: SessionEventHub,
  sessionEvents: SessionEventHub?,
) : ViewModel(),
    Refreshable,
    AdsEligibility {
  var lastEntrance: Job? = null

  val repository = ItemRepository(itemsProvider, adsProvider, itemRepo, network, dispatchProvider)

  val adRepository = TaggedHolder(itemRepo, dispatchProvider)

  val deps = ViewModelDependencies(
    itemsProvider,
    adsProvider,
    eventsProvider,
    configProvider,
    resourceProvider,
    itemRepo,
    dispatchProvider,
    aegColorPalette,
    fontsProvider,
    refreshNotifier,
  )

  val adsStyle = AdsStyle(adsProvider, fontsProvider)

  val listState = ListState(0, 9)

  val itemsProvider: ItemsRepository = itemsProvider

  override val dispatchProvider: DispatcherProvider? = dispatchProvider

  override val refreshNotifier: SessionEventHub = refreshNotifier

  val sessionEvents: SessionEventHub? = sessionEvents

  /**
   * Kotlin runs initialisers in source order, so this block sees the properties above but not
   * searchFlow, itemIdSingleLiveEvent or endsAtDefault below. Anything it triggers synchronously
   * must not read those three.
   */
  init {
    l0_2.F(this, viewModelScope, DispatchingLambda(27, this))
  }

  val searchFlow: MutableStateFlow<String> = MutableStateFlow("")

  val itemIdSingleLiveEvent: MutableLiveData<Item> = MutableLiveData()

  var endsAtDefault = true

  /**
   * Inside with(deps), plain this would mean deps, so the labelled receiver keeps the Item as the
   * target of the deps extension.
   */
  override fun Item.shouldShowAd(
    adsp: AdsProvider,
    itemProperty: ItemProperty,
    adsProperty: AdsProperty,
  ): Boolean =
    with(deps) { this@shouldShowAd.shouldShowAd(adsp, itemProperty, adsProperty) }

  /**
   * Makes the same call as init, but with the caller's scope and callback in place of
   * viewModelScope and the DispatchingLambda.
   */
  override fun observeRefresh(
    scope: CoroutineScope,
    onRefresh: () -> Unit,
  ) {
    l0_2.F(this, scope, onRefresh)
  }
}
