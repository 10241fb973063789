/*
 * Collects the update stream for one item, built from the items provider and detail args, into an
 * ItemUpdateCollector, and suspends while the stream keeps emitting.
 */
package app.dispatch2

import app.common.ListingUtils
import com.synotec.presents.data.model.Item

class ItemSyncCollector(
    private val viewModel: ItemDetailViewModel,
    private val item: Item,
) {
    suspend fun collect() = ListingUtils.itemUpdates(
        viewModel.itemsProvider,
        item.id,
        viewModel.detailArgs,
    ).collect(
        ItemUpdateCollector(
            viewModel.refreshNotifier,
            viewModel,
            item,
            0,
        )
    )
}
