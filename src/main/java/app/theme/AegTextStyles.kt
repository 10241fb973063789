/*
 * Holds the app's text styles and provides them to composables.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles, named by weight and size.
 */
data class AegTextStyles(
    val medium14: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
)

/**
 * A static local, so composables read this default unless a provider supplies other styles.
 */
val LocalAegTextstyle = staticCompositionLocalOf { AegTextStyles() }
