/*
 * Screens receive their view model from the caller instead of creating it themselves.
 */
package com.belrelia.sdk.ui.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel

/** A screen drawn from its view model. */
interface AxsScreen<VM : ViewModel> {
    @Composable
    fun Show(model: VM)
}
