package itemkinds

import com.synotec.presents.data.model.Item
import itemutils.isOnlyFavoritesVisible

/** What a user may do with an item's kind. */
object ItemKinds {
    /** A menu that lists only the user's favourites is edited by the user (a long click takes a tile off). */
    fun isEditable(item: Item): Boolean = item.isOnlyFavoritesVisible()
}
