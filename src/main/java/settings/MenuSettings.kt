/*
 * Reads per-menu flags from an item: favourites through the shared favouritable-items setting, the
 * other two as flag rules that carry their own defaults.
 */
package settings

import app.config.HasFavoritableItemsSetting
import app.rules.FlagRule
import com.synotec.presents.data.model.Item

/** Whether a menu's tiles can be marked as favourites: the item's "HasFavoritableItems" flag. */
object FavoritesSetting {
    /**
     * Delegates to the shared setting's instance, passing the fallback through unchanged.
     */
    fun isEnabled(item: Item, fallback: Boolean?): Boolean = HasFavoritableItemsSetting.instance.evaluate(item, fallback)
}

/** Whether a menu follows live content updates (key name assumed; off unless set). */
object LiveUpdatesSetting : FlagRule("HasLiveUpdates", false)

/** Whether a menu's list shows its scroll indicator (key name assumed; on unless set). */
object ScrollIndicatorSetting : FlagRule("ShowScrollIndicator", true) {
    fun isEnabled(item: Item, fallback: Boolean?): Boolean = evaluate(item, fallback)
}
