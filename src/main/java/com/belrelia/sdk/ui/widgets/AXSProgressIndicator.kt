/*
 * Wraps Material's circular indicator without a progress value, so it spins indefinitely; callers
 * must give a colour.
 */
package com.belrelia.sdk.ui.widgets

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The SDK's indeterminate loading spinner. */
@Composable
fun AXSProgressIndicator(modifier: Modifier = Modifier, color: Color) {
    CircularProgressIndicator(modifier = modifier, color = color)
}
