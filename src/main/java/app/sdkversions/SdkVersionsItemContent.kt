/*
 * Draws one SDK version row followed by a divider in the app palette's divider color. The padded
 * list reads uiState.value during composition, so it recomposes whenever that state changes.
 */
package app.sdkversions

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import components.SdkVersionRow
import components.SdkVersionsList
import theme.LocalAppColors

@Composable
fun LazyItemScope.SdkVersionsItemContent(
    version: SdkVersion,
) {
    SdkVersionRow(version)
    HorizontalDivider(color = LocalAppColors.current.divider)
}

@Composable
fun SdkVersionsPaddedContent(
    padding: PaddingValues,
    uiState: State<SdkVersionUIState>,
) {
    SdkVersionsList(padding, uiState.value)
}
