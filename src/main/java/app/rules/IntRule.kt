package app.rules

import com.synotec.presents.data.model.Item
import app.config.ConfigKeyBase
import values.RuleValues

abstract class IntRule(
    override val name: String,
    val defaultValue: Int
) : ConfigKeyBase(name) {

    /**
     * A value that is not a valid Int falls through to fallback, then defaultValue, instead of
     * throwing.
     */
    fun evaluate(item: Item, fallback: Int?): Int {
        return RuleValues.evaluateNow(item, this, null)?.toIntOrNull()
            ?: fallback
            ?: defaultValue
    }
}
