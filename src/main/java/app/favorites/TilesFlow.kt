/*
 * Implements Flow directly and picks its behaviour by kind when collected. For kind 0, each tile
 * list from the source flow is passed with the item to the local repository's
 * filterSubscriptionData, and the result goes to the collector.
 */
package app.favorites

import com.synotec.presents.data.model.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import tiles.ItemTile
import tiles.TileData

/**
 * The tile menu's tile data flows, one class for several (kind). Kind 0: the item's plain tiles, as
 * the view model's local repository makes them into data, with no favourites.
 */
class TilesFlow(
    private val tiles: Flow<List<ItemTile>>,
    private val viewModel: TileMenuViewModel,
    private val item: Item,
    private val kind: Int,
) : Flow<TileData?> {
    /**
     * An unknown kind fails only when collection starts, not when the flow is built.
     */
    override suspend fun collect(collector: FlowCollector<TileData?>) = when (kind) {
        0 -> tiles.map { viewModel.localRepository.filterSubscriptionData(item, it) }.collect(collector)
        else -> throw IllegalArgumentException("No tiles flow of kind $kind")
    }
}
