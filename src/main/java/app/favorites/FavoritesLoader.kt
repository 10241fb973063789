/*
 * Loads an item's tiles into the view model in two steps. First it sets the search bar flag in the
 * UI state from the item's path, then it picks a tile flow and collects it into viewModel.tiles.
 * invoke returns only once that flow completes.
 */
package app.favorites

import com.synotec.presents.data.model.Item
import itemflows.observeItemTiles
import itemutils.isOnlyFavoritesVisible
import itemutils.loadItemPath
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import app.config.HasFavoritableItemsSetting
import app.config.HasSearchBarSetting
import tiles.TileData

class FavoritesLoader(
    val viewModel: TileMenuViewModel,
    val item: Item
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val path = loadItemPath(item, viewModel.itemsRepository)
        // The search bar setting is taken from the deepest item of the loaded path
        val lastItem = path?.lastOrNull() ?: item
        viewModel.uiState.update { state ->
            state.copy(showSearchBar = HasSearchBarSetting.instance.evaluate(lastItem, null))
        }

        val favoritable = HasFavoritableItemsSetting.instance.evaluate(item, null)
        // Items that neither show only favorites nor have favoritable items use TilesFlow over the
        // repository's observed tiles. All others use the view model's favorites flow, told
        // whether only favorites are visible.
        val tilesFlow: Flow<TileData?> = if (!item.isOnlyFavoritesVisible() && !favoritable) {
            val itemsFlow = observeItemTiles(viewModel.itemsRepository, item.id, viewModel.tileMapper)
            TilesFlow(itemsFlow, viewModel, item, 0)
        } else {
            viewModel.createFavoritesFlow(item, item.isOnlyFavoritesVisible())
        }
        tilesFlow.collect(viewModel.tiles)
    }
}
