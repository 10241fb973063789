/*
 * Turns a tile menu callback into a view model action chosen by actionType: 0 sends a search
 * query, 1 sends a header selection, and any other value starts a product request.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import app.products.ProductRequest
import com.synotec.source.feature.menu.tile.TileMenuFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuCallbackAction(
    private val fragment: TileMenuFragment,
    private val actionType: Int,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (actionType) {
            0 -> fragment.tileViewModel.handleEvent(SearchQueryChanged((input as String)))

            1 -> fragment.tileViewModel.handleEvent(
                HeaderItemSelected((input as Int)),
            )

            else -> {
                // The Int input becomes a ProductRequest, run by ProductRequestTask on
                // Dispatchers.IO in the view model's scope, so it is cancelled together with the
                // view model.
                val response = (input as Int)
                val viewModel = fragment.tileViewModel
                val request = ProductRequest(response)
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ProductRequestTask(viewModel, request, null),
                )
            }
        }
    }
}
