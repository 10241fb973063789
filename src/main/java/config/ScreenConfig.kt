/*
 * Builds the frame data every Compose screen needs from its item, how it was opened and the domain
 * settings.
 */
package config

import androidx.compose.ui.graphics.Color
import app.sync2.AdsProvider
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import util.DimensionUtils
import v4.PaletteColor

/** A Compose screen's frame: its background colour (the palette's, from the domain settings) and how it was shown. */
data class ScreenConfig(val item: Item?, val navigationType: NavigationType, val background: Color)

/**
 * The background comes from the domain's background palette setting, with the palette's default
 * colour passed to the parser alongside it.
 */
fun screenConfigOf(item: Item?, navigationType: NavigationType, settings: AdsProvider): ScreenConfig =
    ScreenConfig(
        item,
        navigationType,
        Color(DimensionUtils.parseColor(PaletteColor.BACKGROUND.defaultColor, settings.getDomainSetting(PaletteColor.BACKGROUND.settingName))),
    )
