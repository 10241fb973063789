/*
 * Reads the edge-effect flag from an item's extra properties by its key string.
 */
package itemstyle

import util.StringConversions
import com.synotec.presents.data.model.Item

/** An item's list style settings. */
object ItemStyle {
    /** Setting key name assumed from the member's name. */
    const val EDGE_EFFECT_ENABLED = "EdgeEffectEnabled"

    /**
     * A missing property, or one that StringConversions.toBooleanOrNull cannot read, gives
     * fallback.
     */
    fun isEdgeEffectEnabled(item: Item, fallback: Boolean): Boolean =
        item.extraProperties[EDGE_EFFECT_ENABLED]?.let(StringConversions::toBooleanOrNull) ?: fallback
}
