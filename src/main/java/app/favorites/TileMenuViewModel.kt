/*
 * Holds the tile menu screen's state and turns UI callbacks into loads and state updates. Events
 * reach handleEvent, which writes searchQuery or selectedItem, or stores the header id, with
 * loading work run on Dispatchers.IO in viewModelScope. Item loading and eligibility go through
 * contentDelegate. observeTiles builds a flow that recomputes the tiles from the item's path
 * whenever the loaded items or the stored favourites change.
 */
package app.favorites

import androidx.glance.appwidget.protobuf.l0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.ConfigEntryBase
import app.analytics.Analytics
import v4.ColorPalette
import app.common.UiEvent
import app.config.BooleanSetting
import repository.ItemRepository
import dispatch.DispatcherProvider
import app.dispatch2.DispatchingLambda
import interactor.ExcludedItemsInteractor
import fonts.FontsProvider
import app.header.HeaderItemStorage
import app.items.ItemsContract
import app.items.ItemsViewModel
import app.itemutils.ItemUtils
import app.navigation.DispatchingFlow
import app.preferences.Preferences
import app.rules.LoadMapAllCollector
import app.screen.ScreenModel
import app.session2.SessionEventHub
import app.settings.SettingsRepository
import app.store.PreferenceStore
import app.sync2.AdsProvider
import providers.EventsProvider
import search.SearchManager
import search.TextFilter
import app.sync2.ItemsRepository
import app.tiledata.TileDataLoader
import app.tiles.TileContent
import com.synotec.presents.data.model.Item
import tiles.ItemTile
import tiles.TileData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import ui.AdsRefresher
import ui.FavoritesStream

class TileMenuViewModel(
    private val itemsProvider: ItemsRepository,
    adsProvider: AdsProvider,
    private val resources: ItemRepository,
    private val adsRefresher: AdsRefresher,
    private val analytics: Analytics,
    private val favoritesFlow: FavoritesStream,
    private val excludedItemsInteractor: ExcludedItemsInteractor,
    private val settingsRepo: SettingsRepository,
    private val profileStore: PreferenceStore,
    private val headerItemStorage: HeaderItemStorage,
    eventsProvider: EventsProvider,
    preferences: Preferences,
    aegColorPalette: ColorPalette,
    fontsProvider: FontsProvider,
    override val scopeProvider: DispatcherProvider,
    override val refreshNotifier: SessionEventHub,
) : ViewModel(), ItemsContract, ScreenModel {

    /**
     * All item loading and eligibility checks are delegated here; refresh, MenuNavigationAction
     * and isAvailable each go through this object.
     */
    val contentDelegate = ItemsViewModel(
        itemsProvider = itemsProvider,
        adsProvider = adsProvider,
        eventsProvider = eventsProvider,
        lookupProvider = preferences,
        preferences = scopeProvider,
        aegColorPalette = aegColorPalette,
        eventFormatter = excludedItemsInteractor,
        fontsProvider = fontsProvider,
        refreshNotifier = refreshNotifier,
    )

    /**
     * Starts empty and is replaced on each SearchQueryChanged.
     */
    val searchQuery = MutableStateFlow("")
    /**
     * Null until an event group is loaded or a tile is opened; both paths write it.
     */
    val selectedItem = MutableStateFlow<TileContent?>(null)
    val loadingState = MutableStateFlow(Priority(false))
    /**
     * Holds the root load started by loadRootItem. It is not cleared anywhere in this class, so a
     * non-null value also marks that a load has begun.
     */
    private var loadJob: Job? = null

    /** The tiles the screen shows, set by the root item's loader. */
    val tiles = MutableStateFlow<TileData?>(null)
    /** Whether the screen shows its search bar, as the favourites loader reads the item's path. */
    val uiState = MutableStateFlow(TileMenuUiState())
    val itemsRepository get() = itemsProvider
    val localRepository get() = resources
    /**
     * Wraps every loaded item in an ItemTile, keeping their order; observeTiles applies it to each
     * list the item flow emits.
     */
    val tileMapper = { items: List<Item> -> items.map(::ItemTile) }
    /** The tile search's two filters (ItemSearch): the plain one, and the one for menus with favourites. */
    val textFilter = TextFilter()
    val searchManager = SearchManager()

    /**
     * A read-only view of loadingState for observers.
     */
    val loadingStateFlow = loadingState.asStateFlow()

    init {
        l0_2.E(
            this,
            DispatchingLambda(6, this),
        )
    }

    /**
     * The root item's path, or just the item when no path is found, gives two things: the last
     * element, passed to FavoritesFilter, and every id as an Int, passed to the loader. For a path
     * [A, B, C], C is the root and the ids are those of A, B and C. transformLatest cancels an
     * unfinished load when the dispatching flow emits again. combine first emits once both sources
     * have emitted, then again on any change. An empty path makes last() throw.
     */
    suspend fun observeTiles(rootItem: Item, bEnabled: Boolean): Flow<Any?> {
        val nested = ItemUtils.findItemPath(rootItem, itemsProvider).let { it ?: listOf(rootItem) }
        val root = nested.last()
        val ids = nested.mapTo(ArrayList(nested.size)) { it.id.toInt() }
        val modeFlow = DispatchingFlow(5, Unit).transformLatest(
            LoadMapAllCollector(
                excludedItemsInteractor,
                ids,
                itemsProvider,
            ),
        )
        val favorites = profileStore.observeFavorites()
        // The cast checks only that each emission is a List, not its elements, so a wrong element
        // type fails inside tileMapper.
        @Suppress("UNCHECKED_CAST")
        return combine(
            modeFlow.map { tileMapper(it as List<Item>) },
            favorites,
            FavoritesFilter(this, root, bEnabled),
        )
    }

    /** The item's tiles with the stored favourites marked, or only those ([onlyFavorites]). */
    suspend fun createFavoritesFlow(item: Item, onlyFavorites: Boolean): Flow<TileData?> =
        observeTiles(item, onlyFavorites).map { it as TileData? }

    /**
     * Runs the delegate's isItemEligible with this item as receiver, so both share one eligibility
     * rule.
     */
    override fun Item.isAvailable(
        adsp: AdsProvider,
        itemProperty: BooleanSetting,
        adsProperty: ConfigEntryBase,
    ): Boolean = with(contentDelegate) { isItemEligible(adsp, itemProperty, adsProperty) }

    override fun bindToLifecycle(
        scope: CoroutineScope,
        defaultCallback: () -> Unit,
    ) {
        l0_2.F(this, scope, defaultCallback)
    }

    /**
     * Because loadJob is never cleared in this class, a later call with a different root item is
     * ignored too, even after the first load has ended.
     */
    fun loadRootItem(rootItem: Item) {
        // Loading is started only once per view model.
        if (loadJob != null) return
        loadJob = viewModelScope.launch(
            Dispatchers.IO,
            block = RootItemLoader(this, rootItem),
        )
    }

    fun handleEvent(event: UiEvent) {
        when (event) {
            is SearchQueryChanged -> {
                searchQuery.value = event.query
            }

            is EventGroupSelected -> {
                val item = event.item
                val eventGroup = event.eventGroup
                // The items and tile data are loaded only once; just the state write below is
                // repeated. Each retry calls adsRefresher.refresh again with a new DefaultTile.
                viewModelScope.launch(Dispatchers.IO) {
                    val usedItems = itemsProvider.getItems(item.id.toInt())
                    val output = TileDataLoader.load(item, usedItems, itemsProvider, eventGroup.events)
                    // Retried until no concurrent update replaced the state in between.
                    while (true) {
                        val currentState = selectedItem.value
                        val newState = adsRefresher.refresh(DefaultTile(item), output)
                        if (selectedItem.compareAndSet(currentState, newState)) break
                    }
                }
            }

            is HeaderItemSelected -> {
                // The header id is stored on Dispatchers.IO; no state flow of this view model
                // changes.
                viewModelScope.launch(Dispatchers.IO) {
                    headerItemStorage.store(event.itemId)
                }
            }
        }
    }

    // The screen's calls, built on the members above.
    fun loadTiles(item: Item) = loadRootItem(item)

    fun search(query: String) = handleEvent(SearchQueryChanged(query))

    /**
     * Goes straight to the content delegate, so unlike loadRootItem it can run any number of
     * times.
     */
    fun refresh(item: Item) = contentDelegate.load(viewModelScope, item, null, null)

    fun refreshLive(item: Item) = refresh(item)

    /**
     * Runs the root loader in the caller's coroutine, bypassing the loadJob guard, so it may run
     * alongside a load started by loadRootItem.
     */
    suspend fun observeLiveUpdates(item: Item) = RootItemLoader(this, item).invoke(viewModelScope)

    /** The tiles to open, for the screen's navigator. */
    val openedTiles = MutableSharedFlow<Item>(extraBufferCapacity = 1)

    /** The opened tile becomes the selected one, and is opened. */
    fun openTile(item: Item, tile: Item) {
        // The selected state becomes a TileContent of a new DefaultTile for tile, with null as its
        // second value, before the tile is emitted.
        selectedItem.value = TileContent(DefaultTile(tile), null)
        // With no replay and one extra buffer slot, tryEmit drops the tile and returns false when
        // there is no subscriber or the slot is still full.
        openedTiles.tryEmit(tile)
    }

    /** A favourite is stored off the main thread; the tiles follow the stored favourites. */
    fun toggleFavorite(tile: Item) {
        // No dispatcher is named here, so the store call starts on viewModelScope's own dispatcher
        // and is cancelled with the view model.
        viewModelScope.launch { profileStore.toggleFavorite(tile.id) }
    }

    /** A touch only shows on the tile's view; nothing is kept. */
    fun onTileTouched(tile: Item) = Unit
}
