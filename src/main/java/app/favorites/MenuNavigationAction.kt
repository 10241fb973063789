/*
 * A no-argument callback that starts the view model's one-time root load for actionType 0. Any
 * other value reloads the item through the content delegate in the view model's scope.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.tile.TileMenuFragment

class MenuNavigationAction(
    private val fragment: TileMenuFragment,
    private val item: Item,
    private val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            // loadRootItem ignores every call after the first, so repeated type-0 invocations do
            // nothing.
            0 -> fragment.tileViewModel.loadRootItem(item)

            else -> {
                val viewModel = fragment.tileViewModel
                viewModel.contentDelegate.load(
                    fragment.tileViewModel.viewModelScope,
                    item,
                    null,
                    null,
                )
            }
        }
    }
}
