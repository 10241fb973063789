/*
 * Resolves the colors of an onboarding screen for an item. The constructor builds a table of
 * default colors from the palette once, picking light or dark entries, so the mode is fixed for
 * the life of the object. Each getter reads one extra property of the item and hands it to
 * DimensionUtils.parseColor with the table entry for the same key as the fallback.
 */
package items.colors

import util.DimensionUtils
import com.synotec.presents.data.model.Item
import v4.ColorPalette
import v4.PaletteColor

/**
 * Each getter looks up the item's rule value for one key, with null as the default. It passes that
 * value to DimensionUtils.parseColor together with this map's color for the same key.
 */
class ItemColors(
    aegColorPalette: ColorPalette,
    lightMode: Boolean
) {
    /**
     * Keys are the .name of each key object, so the getters must look up by .name too. Both
     * branches fill the same seven keys.
     */
    private val colorMap = if (lightMode) {
        // In light mode, header and description both take TEXT_PRIMARY. The button background and
        // the active dots share BORDER.
        mapOf(
            OnboardingBackgroundColorKey.name to aegColorPalette.getColor(PaletteColor.PRIMARY),
            OnboardingHeaderColorKey.name to aegColorPalette.getColor(PaletteColor.TEXT_PRIMARY),
            OnboardingDescriptionColorKey.name to aegColorPalette.getColor(PaletteColor.TEXT_PRIMARY),
            OnboardingButtonBackgroundColorKey.name to aegColorPalette.getColor(PaletteColor.BORDER),
            OnboardingButtonTextColorKey.name to aegColorPalette.getColor(PaletteColor.ACCENT),
            OnboardingDotsActiveColorKey.name to aegColorPalette.getColor(PaletteColor.BORDER),
            OnboardingDotsNotActiveColorKey.name to aegColorPalette.getColor(PaletteColor.BACKGROUND),
        )
    } else {
        // Dark mode differs from light mode only in the first five entries. Both dot colors use
        // BORDER and BACKGROUND in either mode.
        mapOf(
            OnboardingBackgroundColorKey.name to aegColorPalette.getColor(PaletteColor.PRIMARY_DARK),
            OnboardingHeaderColorKey.name to aegColorPalette.getColor(PaletteColor.TEXT_SECONDARY),
            OnboardingDescriptionColorKey.name to aegColorPalette.getColor(PaletteColor.TEXT_SECONDARY),
            OnboardingButtonBackgroundColorKey.name to aegColorPalette.getColor(PaletteColor.SECONDARY),
            OnboardingButtonTextColorKey.name to aegColorPalette.getColor(PaletteColor.TEXT_ON_SECONDARY),
            OnboardingDotsActiveColorKey.name to aegColorPalette.getColor(PaletteColor.BORDER),
            OnboardingDotsNotActiveColorKey.name to aegColorPalette.getColor(PaletteColor.BACKGROUND),
        )
    }

    /**
     * Getter names do not follow the table order. Primary reads the background key, secondary the
     * button background, tertiary the button text, quaternary the description, quinary the active
     * dots, senary the inactive dots and septenary the header. The 0 after ?: is used only if the
     * table has no entry, or a null one, for the key.
     */
    fun getPrimaryColor(item: Item): Int = item.getExtraProperty(OnboardingBackgroundColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingBackgroundColorKey.name] ?: 0, input = it) }

    fun getSecondaryColor(item: Item): Int = item.getExtraProperty(OnboardingButtonBackgroundColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingButtonBackgroundColorKey.name] ?: 0, input = it) }

    fun getTertiaryColor(item: Item): Int = item.getExtraProperty(OnboardingButtonTextColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingButtonTextColorKey.name] ?: 0, input = it) }

    fun getQuaternaryColor(item: Item): Int = item.getExtraProperty(OnboardingDescriptionColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingDescriptionColorKey.name] ?: 0, input = it) }

    fun getQuinaryColor(item: Item): Int = item.getExtraProperty(OnboardingDotsActiveColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingDotsActiveColorKey.name] ?: 0, input = it) }

    fun getSenaryColor(item: Item): Int = item.getExtraProperty(OnboardingDotsNotActiveColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingDotsNotActiveColorKey.name] ?: 0, input = it) }

    fun getSeptenaryColor(item: Item): Int = item.getExtraProperty(OnboardingHeaderColorKey, null).let { DimensionUtils.parseColor(default = colorMap[OnboardingHeaderColorKey.name] ?: 0, input = it) }
}
