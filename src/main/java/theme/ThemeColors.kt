/*
 * Holds three colours for the SDK screens and the composition local that passes them down.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The SDK screens' colours, chosen by the host app. */
@Immutable
data class ThemeColors(
    val primary: Color,
    val background: Color,
    val systemBarColor: Color,
)

/**
 * A static local with no default: reading it without a provider throws.
 */
val LocalThemeColors = staticCompositionLocalOf<ThemeColors> { error("No ThemeColors provided") }
