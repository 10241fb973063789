/*
 * Wraps one fixed item as a function; every call returns that same item.
 */
package presents

import com.synotec.presents.data.model.Item

/** A screen's item, as the toolbar asks for its title. */
class ItemProvider(private val item: Item) : () -> Item? {
    override fun invoke(): Item? = item
}
