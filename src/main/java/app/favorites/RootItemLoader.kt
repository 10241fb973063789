/*
 * Streams tile data for one root item into the view model. Each emission from observeTiles
 * replaces viewModel.tiles, and invoke suspends for as long as that flow runs.
 */
package app.favorites

import com.synotec.presents.data.model.Item
import itemutils.isOnlyFavoritesVisible
import kotlinx.coroutines.CoroutineScope
import tiles.TileData

/** Loads the root item's tiles into the view model's tiles, again on each change. */
class RootItemLoader(
    val viewModel: TileMenuViewModel,
    val item: Item,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The favourites flag is read once at the start, so a later change takes effect only when
        // the loader is invoked again; an element that is not TileData throws ClassCastException.
        viewModel.observeTiles(item, item.isOnlyFavoritesVisible()).collect { viewModel.tiles.value = it as TileData? }
    }
}
