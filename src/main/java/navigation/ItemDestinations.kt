package navigation

import com.synotec.presents.data.model.Item
import com.synotec.source.R

/** The screen (main graph destination) an item opens, chosen by its item type; null for types with no screen here. */
object ItemDestinations {
    fun destinationOf(item: Item): Int? = when (item.itemType) {
        "menu" -> R.id.tileMenuFragment
        // Item type name assumed: the content names no toggle menu.
        "togglemenu" -> R.id.toggleMenuFragment
        "topiclist" -> R.id.topicSubscriptionFragment
        // Item type name assumed: a wristband registration's screen, shown once it is registered.
        "pulse" -> R.id.pulseCongratsFragment
        // Item type name assumed: the diagnostics screen of the SDKs' versions.
        "sdkversions" -> R.id.sdkVersionsFragment
        // Item type name assumed: a product of the shop, its name the product's handle.
        "merch" -> R.id.productFragment
        else -> null
    }
}
