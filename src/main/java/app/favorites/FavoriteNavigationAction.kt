/*
 * Adapts an item and its tile menu fragment into a one-argument callback whose behaviour is fixed
 * by which constructor built it. Item-first construction navigates to a chosen event.
 * Fragment-first construction forwards a chosen event group to the fragment's view model as an
 * EventGroupSelected event.
 */
package app.favorites

import app.config.FallbackLinkEventsByNamesSetting
import app.config.FallbackLinkEventsByScheduleIdSetting
import app.config.HasFavoritableItemsSetting
import app.config.IsLineUpConfig
import app.destinations.EventDestination
import app.destinations.HtmlPageDestination
import app.events.EventGroup
import app.itemutils.ItemUtils
import util.StringConversions
import com.synotec.core.features.navigation.types.FavoriteHtmlButtonType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.tile.TileMenuFragment

class FavoriteNavigationAction private constructor(
    private val actionType: Int,
    private val item: Item,
    private val fragment: TileMenuFragment,
) : (Any?) -> Unit {

    /**
     * Item-first order selects action 0, the event navigation; fragment-first order below selects
     * action 1, the event-group forwarding.
     */
    constructor(item: Item, fragment: TileMenuFragment) : this(0, item, fragment)

    constructor(fragment: TileMenuFragment, item: Item) : this(1, item, fragment)

    /**
     * The argument must match the action: an Int event for action 0, and an EventGroup otherwise,
     * or the cast throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (actionType) {
            0 -> {
                val event = (arg as Int)
                // Because of ||, the setting is evaluated only when the item itself is not
                // favoritable. Either one being true gives the ITEM button type.
                val shouldLoadSubEvents = ItemUtils.isFavoritable(item) || HasFavoritableItemsSetting.instance.evaluate(item, null)
                val router = fragment.navigator
                router.navigate(
                    if (IsLineUpConfig.INSTANCE.evaluate(item, null)) {
                        // Line-up items open as a modal HTML page. The names flag is false
                        // whenever toBooleanOrNull returns null, and a missing or non-numeric
                        // schedule id becomes null.
                        HtmlPageDestination(
                            item.id,
                            event,
                            NavigationType.Modal,
                            if (shouldLoadSubEvents) FavoriteHtmlButtonType.ITEM else FavoriteHtmlButtonType.NONE,
                            StringConversions.toBooleanOrNull(item.getExtraProperty(FallbackLinkEventsByNamesSetting.INSTANCE, null)) ?: false,
                            item.getExtraProperty(
                                FallbackLinkEventsByScheduleIdSetting.INSTANCE,
                                null,
                            )?.toLongOrNull(),
                        )
                    } else {
                        EventDestination(event)
                    },
                )
            }

            else -> {
                fragment.tileViewModel.handleEvent(
                    EventGroupSelected(
                        item = item,
                        eventGroup = (arg as EventGroup),
                    ),
                )
            }
        }
    }
}
