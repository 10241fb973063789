/*
 * Supplies the same item, possibly null, on every call.
 */
package toolbar

import com.synotec.presents.data.model.Item

/** The item whose title the toolbar shows. */
class ItemToolbarContent(private val item: Item?) : () -> Item? {
    override fun invoke() = item
}
