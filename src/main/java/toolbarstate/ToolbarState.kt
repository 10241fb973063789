/*
 * Exposes the toolbar view model under this package and wraps an optional item as a supplier that
 * returns it.
 */
package toolbarstate

import com.synotec.presents.data.model.Item

/** The screens' toolbar state. */
typealias ToolbarViewModel = toolbarconfig.ToolbarViewModel

/** The item whose title the toolbar shows. */
class ItemTitle(private val item: Item?) : () -> Item? {
    override fun invoke() = item
}
