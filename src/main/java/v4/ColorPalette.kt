/*
 * Turns palette roles into ARGB ints by passing each role's default colour and its domain setting
 * to DimensionUtils.parseColor. Every accessor, whether it takes a role, a token or a wristband
 * colour, ends in getColor(PaletteColor), so no value is cached and no path bypasses the setting
 * lookup.
 */
package v4

import app.sync2.AdsProvider
import util.DimensionUtils

/** The app's colours by role, read from the domain settings each time they are asked for. */
class ColorPalette(private val settings: AdsProvider) {
    fun getColor(color: PaletteColor): Int =
        DimensionUtils.parseColor(color.defaultColor, settings.getDomainSetting(color.settingName))

    fun colorOf(color: PaletteColor): Int = getColor(color)

    fun getPrimaryTextColor(): Int = getColor(PaletteColor.TEXT_PRIMARY)

    fun get(color: PaletteColor): Int = getColor(color)

    fun getColor(token: ColorToken): Int = getColor(token.color)

    fun getColor(color: EnumColor): Int = getColor(color.color)

    fun hintColor(): Int = getColor(PaletteColor.HINT)
}
