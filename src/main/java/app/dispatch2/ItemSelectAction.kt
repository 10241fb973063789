/*
 * Saves the given item id into the view model's header item storage when invoked.
 */
package app.dispatch2

import kotlinx.coroutines.CoroutineScope

class ItemSelectAction(
    private val viewModel: ItemDetailViewModel,
    private val itemId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.headerItemStorage.store(itemId)
    }
}
