package app.config

import com.synotec.presents.data.model.Item
import theme.Palette
import theme.PaletteColor
import theme.PaletteColors
import util.DimensionUtils

class SectionHeaderColor(
    val palette: Palette,
    override val name: String,
    val default: PaletteColor,
) : ConfigKeyBase(name) {

    /**
     * Uses the fixed key name and the section header background palette colour.
     */
    constructor(palette: Palette)
            : this(palette, "SectionHeaderBackgroundColor", PaletteColors.sectionHeaderBackground)

    companion object {
        // getExtraProperty gets null as its own default, so the palette colour of default is passed
        // to parseColor alongside the raw value.
        fun getItemColor(sectionHeaderColor: SectionHeaderColor, item: Item): Int {
            val value = item.getExtraProperty(
                sectionHeaderColor,
                null
            )
            return DimensionUtils.parseColor(
                sectionHeaderColor.palette.colorOf(sectionHeaderColor.default),
                value
            )
        }
    }
}
