package app.itemutils

import com.synotec.presents.data.model.Item

object ItemUtils {
    /** The icon drawn on the item's tile ("TileIcon", key name assumed), or null. */
    fun tileIcon(item: Item): String? = item.extraProperties["TileIcon"]?.takeIf { it.isNotBlank() }
}
