/*
 * Holds the app's extra Compose colours and the local that carries them.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app screens' colours, provided by the app theme. */
@Immutable
data class AppColors(
    val divider: Color,
)

/**
 * There is no default, so reading it outside AppTheme throws.
 */
val LocalAppColors = staticCompositionLocalOf<AppColors> { error("No AppColors provided") }
