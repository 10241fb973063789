package app.config

import com.synotec.presents.data.model.Item
import util.DimensionUtils
import v4.ColorPalette
import v4.PaletteColor

class SectionHeaderColor(
    val palette: ColorPalette,
    override val name: String,
    val default: PaletteColor,
) : ConfigKeyBase(name) {

    /**
     * Uses the fixed key name and the section header background palette colour.
     */
    constructor(palette: ColorPalette)
            : this(palette, "SectionHeaderBackgroundColor", PaletteColor.SECTION_HEADER_BACKGROUND)

    companion object {
        // The property read gets null as its own default, so the palette colour of default is passed
        // to parseColor alongside the raw value.
        fun getItemColor(sectionHeaderColor: SectionHeaderColor, item: Item): Int {
            val value = item.getExtraProperty(sectionHeaderColor, null)
            return DimensionUtils.parseColor(
                sectionHeaderColor.palette.getColor(sectionHeaderColor.default),
                value
            )
        }
    }
}
