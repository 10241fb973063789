/*
 * Draws one full-width button on an elevated surface. The loading flag both swaps the label for a
 * spinner and disables the button.
 */
package com.belrelia.sdk.ui.widgets.custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.widgets.AXSProgressIndicator

/** A full-width action button at the bottom of a screen; while [loading] it shows a spinner. */
@Composable
fun AxsBottomActionPanel(
    text: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
) {
    Surface(Modifier.fillMaxWidth(), elevation = 8.dp) {
        // Taps are refused while loading, so onClick is not called again while the action is
        // pending; enabled=true with loading=true gives a disabled button.
        Button(
            onClick = onClick,
            enabled = enabled && !loading,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) {
            if (loading) {
                // The spinner is tinted onPrimary to match the button's default content colour.
                AXSProgressIndicator(Modifier.size(20.dp), color = MaterialTheme.colors.onPrimary)
            } else {
                Text(text)
            }
        }
    }
}
