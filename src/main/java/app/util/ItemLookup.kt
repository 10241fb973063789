package app.util

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import interactor.ExcludedItemsInteractor

/** The item with this id, or null when there is none or it is excluded. */
suspend fun findItem(items: ItemsRepository, id: Int, excludedItems: ExcludedItemsInteractor): Item? =
    items.getItem(id)?.takeIf { excludedItems.isIncluded(it) }
