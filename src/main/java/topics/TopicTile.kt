/*
 * A tile starts unsubscribed, and markSubscribed can only set the flag, never clear it, so
 * reflecting an unsubscribe needs a new tile.
 */
package topics

import com.synotec.presents.data.model.Item
import tiles.ItemTile

/** A tile that can be subscribed to (a favourite): its item's id, and whether it is subscribed. */
class TopicTile(item: Item) : ItemTile(item) {
    val id: Long get() = item.id
    private var subscribed = false

    fun markSubscribed() {
        subscribed = true
    }

    fun isSubscribed(): Boolean = subscribed
}
