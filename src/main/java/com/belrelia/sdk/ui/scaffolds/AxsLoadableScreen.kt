/*
 * Chooses one of three views from the loading flag and the data.
 */
package com.belrelia.sdk.ui.scaffolds

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A screen of loaded [data]: its [content] once there is data, else a progress indicator while
 * [isLoading], else a retry button that calls [onReload].
 */
@Composable
fun <T> AxsLoadableScreen(
    isLoading: Boolean,
    data: T?,
    onReload: () -> Unit,
    content: @Composable (T) -> Unit,
) {
    when {
        // Data wins over loading, so a reload that keeps the old data shows the content rather
        // than a spinner.
        data != null -> content(data)
        isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else -> Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Could not load")
            Button(onClick = onReload) { Text("Retry") }
        }
    }
}
