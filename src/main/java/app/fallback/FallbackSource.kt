/*
 * Turns fallback items into configs, given the dropdown title and the event items they are matched
 * against.
 */
package app.fallback

import app.items.ItemConfig
import com.synotec.presents.data.model.Item

/**
 * Makes the configs of an item's fallback children, with the stage dropdown's title and the event
 * items they are matched against. Handed to FallbackItemsViewModel; nothing in the tree tells how
 * they are made, so nothing implements it yet.
 */
interface FallbackSource {
    /**
     * eventItems may hold null entries, as its type allows; dropdownTitle may also be null.
     */
    suspend fun createFallbackConfigs(dropdownTitle: String?, eventItems: List<Item?>, fallbackItems: List<Item>): List<ItemConfig>
}
