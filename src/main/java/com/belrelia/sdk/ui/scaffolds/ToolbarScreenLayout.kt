/*
 * Stacks a Material top bar, an optional banner and the caller's content in one full-size column,
 * so the content lays out in ColumnScope below the bar and the banner.
 */
package com.belrelia.sdk.ui.scaffolds

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState

/**
 * A screen with a top bar holding [title] and, when [showBackButton], a back button; the
 * [banner]'s message, if any, shows under the bar.
 */
@Composable
fun ToolbarScreenLayout(
    title: String,
    showBackButton: Boolean = false,
    onBack: () -> Unit = {},
    banner: AxsBannerState? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(title, style = MaterialTheme.typography.h4) },
            navigationIcon = if (showBackButton) {
                { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
            } else null,
        )
        banner?.let { AxsBanner(it) }
        content()
    }
}
