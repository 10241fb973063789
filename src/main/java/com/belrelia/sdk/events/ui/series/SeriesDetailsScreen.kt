/*
 * Shows only the series id as text; a null id shows as an empty string.
 */
package com.belrelia.sdk.events.ui.series

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

internal object SeriesDetailsScreen : AxsScreen<SeriesDetailsViewModel> {

    @Composable
    override fun Show(model: SeriesDetailsViewModel) {
        Text(model.seriesId.orEmpty(), Modifier.padding(16.dp))
    }
}
