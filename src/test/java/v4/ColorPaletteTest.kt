/*
 * ColorPalette reads each PaletteColor role from the domain setting named after it, and falls back
 * to the role's defaultColor when the setting is missing or not a colour. The test reads through
 * getColor, colorOf and getPrimaryTextColor.
 */
package v4

import app.sync2.AdsProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorPaletteTest {
    private fun palette(settings: Map<String, String>) = ColorPalette(object : AdsProvider {
        // Names missing from the map read as null.
        override fun getDomainSetting(name: String): String? = settings[name]
    })

    @Test
    fun eachRoleReadsItsOwnSettingElseItsDefault() {
        val palette = palette(mapOf("TextPrimaryColor" to "#123456", "AccentColor" to "not a colour"))
        assertEquals(0xFF123456.toInt(), palette.getColor(PaletteColor.TEXT_PRIMARY))
        assertEquals(0xFF123456.toInt(), palette.getPrimaryTextColor())
        assertEquals(PaletteColor.ACCENT.defaultColor, palette.colorOf(PaletteColor.ACCENT))
        assertEquals(PaletteColor.SECTION_HEADER_BACKGROUND.defaultColor, palette.getColor(PaletteColor.SECTION_HEADER_BACKGROUND))
    }
}
