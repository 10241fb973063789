/*
 * Wraps content in the default Material light or dark colour scheme and provides the matching app
 * colours through LocalAppColors.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/** The app screens' Material theme, light or dark, with their own colours. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // Only the divider changes with the mode: a dark grey on dark, a light grey on light.
    val colors = AppColors(divider = if (darkTheme) Color(0xFF3A3A3A) else Color(0xFFDDDDDD))
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalAppColors provides colors, content = content)
    }
}
