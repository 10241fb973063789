/*
 * Lays out the SDK versions screen in Compose as a column: a full-width title from the top bar
 * config, then the padded versions content. The versions are read from the fragment's context into
 * remembered state, and the content draws from that state. The title doubles as the back control
 * when the config asks for one.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.sdkversions.SdkVersionUIState
import app.sdkversions.SdkVersionsPaddedContent
import app.sdkversions.sdkVersionsOf
import com.google.firebase.messaging.PaletteViewPainter
import com.synotec.core.features.navigation.NavigationRequest
import navigation.NavigationConfig
import shared.DataViewModel
import toolbar.TopBarConfig

/** The SDK versions screen: its top bar (a tap goes back when it has a back) over the versions list. */
@Composable
fun SdkVersionsFragmentBody(
    viewModel: DataViewModel,
    fragment: Fragment,
    painter: PaletteViewPainter,
    navigationConfig: NavigationConfig,
    header: Any?,
    topBar: TopBarConfig,
    onNavigate: (NavigationRequest) -> Unit,
) {
    // Remembered, so the versions are read from the context on first composition only, not on
    // every recomposition; requireContext throws if the fragment is not attached.
    val uiState = remember { mutableStateOf(SdkVersionUIState(sdkVersions = sdkVersionsOf(fragment.requireContext()))) }
    Column {
        // Taps go through the activity's back dispatcher, so any back callbacks registered there
        // still run first; with showBack false the title is plain text.
        Text(
            topBar.title,
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.fillMaxWidth()
                .clickable(enabled = topBar.showBack) { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
                .padding(16.dp),
        )
        // Receives the same state object, so it shows the versions read above.
        SdkVersionsPaddedContent(PaddingValues(0.dp), uiState)
    }
}
