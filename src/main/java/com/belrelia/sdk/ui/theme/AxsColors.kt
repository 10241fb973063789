/*
 * Two fixed blue colour constants, given as ARGB hex values.
 */
package com.belrelia.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/** Fixed brand colours used where a screen ignores the host's theme. */
object AxsColors {
    val Blue700 = Color(0xFF1976D2)
    val Blue800 = Color(0xFF1565C0)
}
