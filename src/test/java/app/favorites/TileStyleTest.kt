/*
 * Tests how DefaultTile and BannerTile read their layout from an item's extras: parsed values,
 * fallbacks for missing or unreadable values, and equality by item.
 */
package app.favorites

import com.synotec.presents.data.model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TileStyleTest {
    /**
     * Builds a TileMenu item whose extras carry the tile settings; only the id varies between
     * items.
     */
    private fun item(extras: Map<String, String>, id: Long = 7) = Item(id, "TileMenu", "n", "Tile", "", "", extras)

    @Test
    fun defaultTileReadsItsTileSettings() {
        val tile = DefaultTile(
            item(mapOf("TileColumnCount" to "3", "TileSpacing" to "8", "TileAspectRatio" to "1.5", "TileTitleColor" to "#FF0000", "tileTitleLocation" to " Top ", "TileBackgroundRadius" to "12", "IsLineUp" to "true")),
        )
        assertEquals(3, tile.columnCount)
        assertEquals(8, tile.spacing)
        assertEquals(1.5, tile.ratio!!, 0.0)
        assertEquals(0xFFFF0000.toInt(), tile.titleColor)
        // The value " Top " is trimmed and lowercased.
        assertEquals("top", tile.titleLocation)
        assertEquals(12, tile.backgroundRadius)
        assertEquals(true, tile.isLineUp)
    }

    @Test
    fun missingOrUnreadableSettingsFallBack() {
        val tile = DefaultTile(item(mapOf("TileColumnCount" to "x", "TileAspectRatio" to "wide", "tileTitleLocation" to "left", "TileTitleColor" to "red")))
        // Unreadable values fall back to 2 columns, a ratio of 1.0, a bottom title and opaque
        // black (-16777216) for a colour that will not parse.
        assertEquals(2, tile.columnCount)
        assertEquals(1.0, tile.ratio!!, 0.0)
        assertEquals("bottom", tile.titleLocation)
        assertEquals(-16777216, tile.titleColor)
        assertNull(tile.titleBackgroundHeight)

        // A banner with no extras is 120 high, has no ratio and has square corners.
        val banner = BannerTile(item(emptyMap()))
        assertEquals(120, banner.height)
        assertNull(banner.ratio)
        assertEquals(0, banner.backgroundRadius)
    }

    @Test
    fun tilesOfEqualItemsAreEqual() {
        assertEquals(DefaultTile(item(emptyMap())), DefaultTile(item(emptyMap())))
        // Tiles whose items differ only in id are not equal.
        assertNotEquals(DefaultTile(item(emptyMap())), DefaultTile(item(emptyMap(), id = 8)))
        assertEquals(BannerTile(item(mapOf("BannerHeight" to "200"))).height, 200)
    }
}
