/*
 * Resolves an integer for an item: a parseable extra property wins; otherwise the fallback, then
 * defaultValue. Unparseable text falls through.
 */
package app.rules

import com.synotec.presents.data.model.Item
import app.config.ConfigKeyBase

abstract class IntRule(
    override val name: String,
    val defaultValue: Int
) : ConfigKeyBase(name) {

    fun evaluate(item: Item, fallback: Int?): Int {
        return item.getExtraProperty(this, null)?.toIntOrNull()
            ?: fallback
            ?: defaultValue
    }
}
