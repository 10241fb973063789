/*
 * Holds the toggle menu's tab state and rebuilds it from the repository. refresh cancels any
 * running load, then collects an item's children through a resolve-and-filter stage and a
 * feature-pairing stage, writing each result into a mutable state flow. Readers see only the
 * read-only uiState, from which menuItems derives the bare items and skips repeats. Selecting a
 * page overwrites the starting tab index, and each refresh carries that index over unchanged.
 */
package toggle.menu

import dispatch.DispatcherProvider as DispatcherSource
import app.dispatch2.DispatchingLambda
import dispatch.DispatcherProvider
import interactor.ExcludedItemsInteractor
import app.feature.FeatureEntry
import app.items.StringResources
import features.FeatureLocator
import app.refresh.RefreshableViewModel
import app.session2.SessionEventHub
import app.sync2.ItemsRepository

import com.synotec.presents.data.model.Item

import kotlinx.coroutines.Job

import androidx.glance.appwidget.protobuf.l0_2
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class ToggleMenuViewModel(
    val itemsProvider: ItemsRepository,
    val navigator: ExcludedItemsInteractor,
    val featureLocator: FeatureLocator,
    override val refreshNotifier: SessionEventHub,
    val dispatcherProvider: DispatcherProvider
) : ViewModel(), RefreshableViewModel {
    /**
     * Set only by refresh and kept so that the next refresh can cancel the previous collection
     * before it starts another.
     */
    var loadJob: Job? = null
    /**
     * Starts with no tabs and no initial index, so readers see an empty state before the first
     * load emits.
     */
    val uiStateFlow = MutableStateFlow(
        ToggleMenuUiState(
            tabItems = emptyList(),
            initialTabIndex = null
        )
    )
    val uiState: StateFlow<ToggleMenuUiState> = uiStateFlow.asStateFlow()

    override val dispatcherSource: DispatcherSource
        get() = dispatcherProvider

    init {
        l0_2.E(this, DispatchingLambda(10, this))
    }

    // Index of the tab whose item matches the item looked up by itemId, or null
    suspend fun findItemIndex(list: List<Pair<Item, FeatureEntry>>, itemId: Int?): Int? {
        return itemId?.let { targetId ->
            list.indexOfFirst {
                // The lookup runs again for each pair until one matches, and if it returns null,
                // no pair matches and the result is null.
                val found = StringResources.findItemById(itemsProvider, targetId)
                found != null && it.first.id == found.id
            }.takeIf { it != -1 }
        }
    }

    /** The tabs' items. */
    val menuItems get() = uiState.map { state -> state.tabItems.map { it.first } }.distinctUntilChanged()

    /** Loads the item's children that open as tabs; a load already running is let go. */
    fun refresh(item: Item) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Each emitted list replaces the tabs but keeps the initial index as it stands at
            // write time, so a page selected mid-load survives.
            val withFeatures = ItemFilterCollector({ tabItems -> uiStateFlow.value = ToggleMenuUiState(tabItems as List<Pair<Item, FeatureEntry>>, uiStateFlow.value.initialTabIndex) }, this@ToggleMenuViewModel, 1)
            StringResources.menuItemsFlow(itemsProvider, item.id.toInt(), navigator).collect(ItemFilterCollector(withFeatures, this@ToggleMenuViewModel, 0))
        }
    }

    /** The shown tab becomes the one to start on. */
    fun onPageSelected(position: Int) {
        // The StateFlow drops equal values, so selecting the page already stored emits nothing
        // new.
        uiStateFlow.value = uiStateFlow.value.copy(initialTabIndex = position)
    }

    override fun launchInScope(scope: CoroutineScope, block: () -> Unit) {
        l0_2.F(this, scope, block)
    }
}
