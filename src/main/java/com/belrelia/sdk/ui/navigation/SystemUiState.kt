package com.belrelia.sdk.ui.navigation

import androidx.compose.ui.graphics.Color

/**
 * How the system bars and the host's navigation bars look while a screen is shown. Colours left
 * Unspecified keep the theme's own.
 */
data class SystemUiState(
    val navigationBar: Boolean = true,
    val fixedNavBar: Boolean = true,
    val isFullscreen: Boolean = false,
    val statusBarColor: Color = Color.Unspecified,
    val navigationBarColor: Color = Color.Unspecified,
    val isTopNavShowing: Boolean = true,
    val background: Color = Color.Unspecified,
    val component: Color = Color.Unspecified,
)
