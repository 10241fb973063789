package items.colors

import util.DimensionUtils
import com.synotec.presents.data.model.Item
import v4.AegColorPalette
import v4.PaletteRole

/**
 * Each getter looks up the item's rule value for one key, with null as the default. It passes that
 * value to DimensionUtils.resolve together with this map's color for the same key.
 */
class ItemColors(
    aegColorPalette: AegColorPalette,
    lightMode: Boolean
) {
    /**
     * The map is keyed by key name, and both maps hold the same seven names. Header and
     * description share a role in each mode. The dot colors are the same in light and dark.
     */
    private val colorMap = if (lightMode) {
        mapOf(
            OnboardingBackgroundColorKey.name to aegColorPalette.colorOf(PaletteRole.Primary),
            OnboardingHeaderColorKey.name to aegColorPalette.colorOf(PaletteRole.Text),
            OnboardingDescriptionColorKey.name to aegColorPalette.colorOf(PaletteRole.Text),
            OnboardingButtonBackgroundColorKey.name to aegColorPalette.colorOf(PaletteRole.Border),
            OnboardingButtonTextColorKey.name to aegColorPalette.colorOf(PaletteRole.Accent),
            OnboardingDotsActiveColorKey.name to aegColorPalette.colorOf(PaletteRole.Border),
            OnboardingDotsNotActiveColorKey.name to aegColorPalette.colorOf(PaletteRole.Background),
        )
    } else {
        mapOf(
            OnboardingBackgroundColorKey.name to aegColorPalette.colorOf(PaletteRole.PrimaryDark),
            OnboardingHeaderColorKey.name to aegColorPalette.colorOf(PaletteRole.TextMuted),
            OnboardingDescriptionColorKey.name to aegColorPalette.colorOf(PaletteRole.TextMuted),
            OnboardingButtonBackgroundColorKey.name to aegColorPalette.colorOf(PaletteRole.Secondary),
            OnboardingButtonTextColorKey.name to aegColorPalette.colorOf(PaletteRole.SecondaryText),
            OnboardingDotsActiveColorKey.name to aegColorPalette.colorOf(PaletteRole.Border),
            OnboardingDotsNotActiveColorKey.name to aegColorPalette.colorOf(PaletteRole.Background),
        )
    }

    /**
     * The ?: 0 fallback is used only when the map holds no color for the name.
     */
    fun getPrimaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingBackgroundColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingBackgroundColorKey.name] ?: 0, input = it) }

    /**
     * Despite the name, this getter reads the button background key.
     */
    fun getSecondaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingButtonBackgroundColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingButtonBackgroundColorKey.name] ?: 0, input = it) }

    /**
     * This getter reads the button text key.
     */
    fun getTertiaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingButtonTextColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingButtonTextColorKey.name] ?: 0, input = it) }

    /**
     * This getter reads the description key.
     */
    fun getQuaternaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingDescriptionColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingDescriptionColorKey.name] ?: 0, input = it) }

    /**
     * This getter reads the active dots key.
     */
    fun getQuinaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingDotsActiveColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingDotsActiveColorKey.name] ?: 0, input = it) }

    /**
     * This getter reads the inactive dots key.
     */
    fun getSenaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingDotsNotActiveColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingDotsNotActiveColorKey.name] ?: 0, input = it) }

    /**
     * This getter reads the header key.
     */
    fun getSeptenaryColor(item: Item): Int = item.getExtraProperty(
        key = OnboardingHeaderColorKey,
        fallback = null
    ).let { DimensionUtils.resolve(default = colorMap[OnboardingHeaderColorKey.name] ?: 0, input = it) }
}
