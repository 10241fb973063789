/*
 * Evaluates a flag rule against an item, passing null as the second argument.
 */
package itemsettings

import app.rules.FlagRule
import com.synotec.presents.data.model.Item

/** Reads an item's flag settings. */
object ItemSettings {
    fun isEnabled(item: Item, setting: FlagRule): Boolean = setting.evaluate(item, null)
}
