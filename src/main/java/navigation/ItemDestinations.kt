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
        // The content names no mixed menu; the type is app.config.SettingKeys.mixedMenu's.
        "mixedmenu" -> R.id.mixedMenuFragment
        "schedule" -> R.id.scheduleGridFragment
        // Item type name assumed: the content names no my-schedule item.
        "myschedule" -> R.id.myScheduleFragment
        "webpage" -> R.id.webPageFragment
        "lineup" -> R.id.lineupListFragment
        // An artist of the line-up opens its event page (its events and their times).
        "artist" -> R.id.eventFragment
        // Item type name assumed: a product of the shop, its name the product's handle.
        "merch" -> R.id.productFragment
        // Item type name assumed: the SDK's tickets of the signed-in AXS user.
        "axstickets" -> R.id.axsTicketsFragment
        // Item type name assumed: the SDK's account settings of the signed-in AXS user.
        "axsaccount" -> R.id.axsTicketsFragment
        else -> null
    }
}
