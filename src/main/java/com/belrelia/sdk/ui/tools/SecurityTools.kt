/*
 * Wraps content so the text toolbar inside it is an InputFieldToolbar, built from the current view
 * and a list of menu options, Copy by default.
 */
package com.belrelia.sdk.ui.tools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView
import com.belrelia.sdk.ui.widgets.inputs.InputFieldToolbar
import com.belrelia.sdk.ui.widgets.inputs.MenuItemOption

@Composable
internal fun DisableContextOptions(
    list: List<MenuItemOption> = listOf(MenuItemOption.Copy),
    block: @Composable () -> Unit,
) = CompositionLocalProvider(
    LocalTextToolbar.provides(
        InputFieldToolbar(LocalView.current, list)
    )
) { block() }
