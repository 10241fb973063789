/*
 * parseColor takes a default and a colour string. The string may be hex, with or without a leading
 * #, with an optional alpha byte first. It may also be comma-separated red, green, blue from 0 to
 * 255 and an alpha where 1 is opaque and 0 transparent. Anything else gives the default.
 */
package util

import org.junit.Assert.assertEquals
import org.junit.Test

class DimensionUtilsTest {
    @Test
    fun readsHexAndRgbaColours() {
        assertEquals(0xFFCD2026.toInt(), DimensionUtils.parseColor(0, "#CD2026"))
        assertEquals(0x80CD2026.toInt(), DimensionUtils.parseColor(0, "80cd2026"))
        assertEquals(0xFFCD2026.toInt(), DimensionUtils.parseColor(0, "205, 32, 38, 1"))
        assertEquals(0x00CD2026, DimensionUtils.parseColor(-1, "205,32,38,0"))
    }

    @Test
    fun keepsTheDefaultForMissingOrUnreadableValues() {
        listOf(null, "", "red", "#12345", "300, 0, 0, 1", "1, 2").forEach {
            assertEquals(7, DimensionUtils.parseColor(7, it))
        }
    }
}
