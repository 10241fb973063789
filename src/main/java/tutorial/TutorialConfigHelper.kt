/*
 * Resolves a tutorial item's colours and skip-button flag from its extra properties, each read
 * under one of the keys declared here. Colours are parsed by DimensionUtils.parseColor, with a
 * palette colour given as the default. The startupTutorial choice is fixed at construction, so one
 * instance serves only one kind of tutorial.
 */
package tutorial

import app.config.ConfigKeyBase
import com.synotec.presents.data.model.Item
import items.colors.OnboardingBackgroundColorKey
import items.colors.OnboardingButtonTextColorKey
import util.DimensionUtils
import util.StringConversions
import v4.ColorPalette
import v4.PaletteColor

/**
 * Each config key object names the item property that holds one setting.
 */
object TutorialSkipButtonPosition : ConfigKeyBase("TutorialSkipButtonPosition")
object OnboardingHideSkipButtonKey : ConfigKeyBase("OnboardingHideSkipButton")
object OnboardingSkipButtonTextColorKey : ConfigKeyBase("OnboardingSkipButtonTextColor")
object OnboardingSkipButtonBackgroundColorKey : ConfigKeyBase("OnboardingSkipButtonBackgroundColor")
object OnboardingGradientStartColorKey : ConfigKeyBase("OnboardingGradientStartColor")
object OnboardingGradientEndColorKey : ConfigKeyBase("OnboardingGradientEndColor")

/**
 * The deck's flags and colours from the item's properties. A missing or unreadable colour falls
 * back to the palette: the startup tutorial fills the screen in the primary colours, any other one
 * sits on the app's background.
 */
class TutorialConfigHelper(
    private val aegColorPalette: ColorPalette,
    private val startupTutorial: Boolean,
) {
    /**
     * Resolved once at construction, so this instance does not pick up later palette changes.
     */
    private val background = aegColorPalette.getColor(if (startupTutorial) PaletteColor.PRIMARY else PaletteColor.BACKGROUND)

    /**
     * For example, a property of "255, 0, 0, 0.5" gives half-transparent red, while "blue" is not
     * valid hex and gives the default.
     */
    private fun Item.color(key: ConfigKeyBase, default: Int) = DimensionUtils.parseColor(default, getExtraProperty(key, null))

    /**
     * A value that StringConversions returns null for, including a missing property, gives false,
     * so the skip button stays shown.
     */
    fun getHideSkipButton(item: Item): Boolean =
        StringConversions.toBooleanOrNull(item.getExtraProperty(OnboardingHideSkipButtonKey, null)) ?: false

    /**
     * The fallback is TEXT_SECONDARY for the startup tutorial and TEXT_PRIMARY otherwise.
     */
    fun getSkipButtonTextColor(item: Item): Int =
        item.color(OnboardingSkipButtonTextColorKey, aegColorPalette.getColor(if (startupTutorial) PaletteColor.TEXT_SECONDARY else PaletteColor.TEXT_PRIMARY))

    fun getSkipButtonBackgroundColor(item: Item): Int = item.color(OnboardingSkipButtonBackgroundColorKey, background)

    fun getGradientStartColor(item: Item): Int = item.color(OnboardingGradientStartColorKey, background)

    fun getGradientEndColor(item: Item): Int = item.color(OnboardingGradientEndColorKey, background)

    fun getButtonTextColor(item: Item): Int = item.color(OnboardingButtonTextColorKey, aegColorPalette.getColor(PaletteColor.BUTTON_TEXT))

    fun getBackgroundColor(item: Item): Int = item.color(OnboardingBackgroundColorKey, background)
}
