/*
 * Item helpers: the only-favourites flag, read through a FlagRule built with false, and an item's
 * path looked up in the repository.
 */
package itemutils

import app.itemutils.ItemUtils
import app.rules.FlagRule
import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item

/** The "OnlyFavoritesVisible" flag (key name assumed): the menu shows only the tiles marked as favourites. */
object OnlyFavoritesVisibleSetting : FlagRule("OnlyFavoritesVisible", false)

/**
 * Evaluates the rule with null as the second argument.
 */
fun Item.isOnlyFavoritesVisible(): Boolean = OnlyFavoritesVisibleSetting.evaluate(this, null)

/** The path of items to item, as [ItemUtils.findItemPath] gives it. */
suspend fun loadItemPath(item: Item, repository: ItemsRepository): List<Item>? = ItemUtils.findItemPath(item, repository)
