/*
 * Sets the selection to the item's id when the provider finds it; otherwise it logs an
 * AegInvalidLinkException and sets the selection to null.
 */
package app.dispatch2

import com.synotec.core.features.navigation.AegInvalidLinkException
import timber.log.Timber

class OpenItemLinkAction(
    private val viewModel: ItemDetailViewModel,
    private val itemId: Int,
) {
    suspend fun run() {
        viewModel.selection.value =
            viewModel.itemsProvider.getItem(itemId)?.id
                ?: run {
                    Timber.e(AegInvalidLinkException(itemId, null, null))
                    null
                }
    }
}
