/*
 * Reads tile style values from an item's extra properties, normalising or parsing them and falling
 * back when a value is absent or invalid. titleLocation takes its key from the caller, so menu
 * tiles and banners can pass different keys, while tileResolution always reads the same property.
 */
package app.dispatch

import app.config.StringSettingKey
import com.synotec.presents.data.model.Item

/** The tile style values that are read the same way for menu tiles and banners. */
object DispatcherProvider {
    /** Where the tile's title sits ("top", "center" or "bottom"); at the bottom unless set. */
    fun titleLocation(item: Item, key: StringSettingKey): String =
        item.getExtraProperty(key, null)?.trim()?.lowercase()?.takeIf { it in TITLE_LOCATIONS } ?: "bottom"

    /** The width in pixels the tile's image is asked for ("ImageResolution", key name assumed), or null for the original. */
    fun tileResolution(item: Item): Int? = item.extraProperties["ImageResolution"]?.toIntOrNull()

    /**
     * Values are matched after trimming and lowercasing, so " Top " gives "top" and "middle" gives
     * "bottom"; a non-number resolution gives null.
     */
    private val TITLE_LOCATIONS = setOf("top", "center", "bottom")
}
