/*
 * A flag rule on items for showing the cart, checked with a fallback from the caller.
 */
package cartrules

import app.rules.FlagRule
import com.synotec.presents.data.model.Item

/** Boolean flag under "HasCart": whether an item's toolbar offers the cart; off by default. */
object HasCartSetting : FlagRule("HasCart", false) {
    fun isEnabled(item: Item, fallback: Boolean?): Boolean = evaluate(item, fallback)
}
