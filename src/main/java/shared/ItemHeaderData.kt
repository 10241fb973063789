/*
 * Takes the item's title once, when built.
 */
package shared

import com.synotec.presents.data.model.Item

/** What a screen's header shows for its item: the item's title. */
class ItemHeaderData(item: Item) {
    val title: String = item.title
}
