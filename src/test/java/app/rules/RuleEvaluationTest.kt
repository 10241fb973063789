/*
 * Checks how an item-property rule picks its value. The item's stored property comes first, then
 * the fallback passed in, then the rule's own default.
 */
package app.rules

import app.config.IsLineUpConfig
import app.map.config.NearMeRadiusKey
import com.synotec.presents.data.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RuleEvaluationTest {
    private fun item(vararg properties: Pair<String, String>) =
        Item(1L, "menu", "lineup", "Lineup", "", "", properties.toMap())

    @Test
    fun flagRuleTakesStoredValueThenFallbackThenDefault() {
        val rule = IsLineUpConfig.INSTANCE
        // The stored flag is read without regard to case.
        assertTrue(rule.evaluate(item("IsLineUp" to "TRUE"), false))
        assertFalse(rule.evaluate(item("IsLineUp" to "false"), true))
        assertTrue(rule.evaluate(item(), true))
        // With no property and no fallback, IsLineUp's default of false applies.
        assertFalse(rule.evaluate(item(), null))
        // an unparsable value behaves like a missing one
        assertTrue(rule.evaluate(item("IsLineUp" to "yes"), true))
    }

    @Test
    fun intRuleFallsThroughOnUnparsableValue() {
        val rule = NearMeRadiusKey.INSTANCE
        assertEquals(500, rule.evaluate(item("NearMeRadius" to "500"), 100))
        assertEquals(100, rule.evaluate(item("NearMeRadius" to "wide"), 100))
        // NearMeRadius defaults to 250 when there is neither a value nor a fallback.
        assertEquals(250, rule.evaluate(item(), null))
    }
}
