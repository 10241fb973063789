package itemutils

import app.rules.FlagRule
import com.synotec.presents.data.model.Item

/** The "OnlyFavoritesVisible" flag (key name assumed): the menu shows only the tiles marked as favourites. */
object OnlyFavoritesVisibleSetting : FlagRule("OnlyFavoritesVisible", false)

fun Item.isOnlyFavoritesVisible(): Boolean = OnlyFavoritesVisibleSetting.evaluate(this, null)
