/*
 * Resolves a boolean flag for an item in this order: the item's parsed extra property, then the
 * caller's fallback, then defaultValue.
 */
package app.rules

import com.synotec.presents.data.model.Item
import app.config.ConfigKeyBase
import util.StringConversions

abstract class FlagRule(
    override val name: String,
    val defaultValue: Boolean
) : ConfigKeyBase(name) {

    fun evaluate(item: Item, fallback: Boolean?): Boolean {
        return StringConversions.toBooleanOrNull(item.getExtraProperty(this, null))
            ?: fallback
            ?: defaultValue
    }
}
