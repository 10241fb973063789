/*
 * Builds FontStyle values from one font family, whose name is read from the domain settings on
 * every call, in the weight each public method asks for.
 */
package fonts

import android.graphics.Typeface
import app.config.FontsSetting
import app.sync2.AdsProvider

/**
 * The app's fonts: the font family named by the "Fonts" domain setting, in regular and bold
 * weight; the system font when the setting is absent.
 */
class FontsProvider(private val settings: AdsProvider) {
    fun regular(): FontStyle = font(Typeface.NORMAL)

    fun bold(): FontStyle = font(Typeface.BOLD)

    /**
     * Each call creates a fresh Typeface and FontStyle; the setting is looked up under
     * FontsSetting's name.
     */
    private fun font(style: Int): FontStyle =
        FontStyle(Typeface.create(settings.getDomainSetting(FontsSetting.instance.name), style))
}
