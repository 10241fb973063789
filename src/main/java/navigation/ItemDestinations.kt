package navigation

import com.synotec.presents.data.model.Item
import com.synotec.source.R

/** The screen (main graph destination) an item opens, chosen by its item type; null for types with no screen here. */
object ItemDestinations {
    fun destinationOf(item: Item): Int? = when (item.itemType) {
        "menu" -> R.id.tileMenuFragment
        // Item type name assumed: the content names no toggle menu.
        "togglemenu" -> R.id.toggleMenuFragment
        "lineup" -> R.id.lineupListFragment
        // An artist of the line-up opens its event page (its events and their times).
        "artist" -> R.id.eventFragment
        else -> null
    }
}
