/*
 * Lists SDK versions in a lazy column and gives the row layout for one entry.
 */
package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sdkversions.SdkVersion
import app.sdkversions.SdkVersionUIState
import app.sdkversions.SdkVersionsItemContent

/** The SDK versions, one row each, inside the screen's padding. */
@Composable
fun SdkVersionsList(padding: PaddingValues, uiState: SdkVersionUIState) {
    // contentPadding, unlike a padding modifier, lets rows scroll under the bars while the first
    // and last rows still clear them.
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding) {
        // Only visible rows are composed.
        items(uiState.sdkVersions) { version -> SdkVersionsItemContent(version) }
    }
}

/** One SDK: its name, and its version at the end of the row. */
@Composable
fun SdkVersionRow(version: SdkVersion) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // weight(1f) gives the name all the width the version leaves, so the version stays at the
        // row's end and a long name wraps rather than pushing it off.
        Text(version.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Text(version.version, style = MaterialTheme.typography.bodyMedium)
    }
}
