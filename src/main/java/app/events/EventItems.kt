package app.events

import app.sync2.ItemsRepository
import com.synotec.presents.data.model.Item
import com.synotec.presents.data.model.Event

/** The item an event links to, or null when it links to none or the item is gone. */
suspend fun loadEventItem(items: ItemsRepository, event: Event): Item? = event.itemId?.let { items.getItem(it.toInt()) }
