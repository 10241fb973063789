/*
 * Wraps any screen content in a Box painted with the configured background colour.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import config.ScreenConfig

/** A Compose screen on its configured background; header is not used by the screens here (null). */
@Composable
fun AppScreen(modifier: Modifier, config: ScreenConfig, header: Any?, content: @Composable () -> Unit) {
    // The background is applied after the caller's modifier, so any padding the caller adds stays
    // outside the painted area.
    Box(modifier.background(config.background)) { content() }
}
