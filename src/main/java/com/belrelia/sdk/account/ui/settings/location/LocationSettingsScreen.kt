package com.belrelia.sdk.account.ui.settings.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The home location: the one set, a search by name or near the caller, and the places found to choose from. */
object LocationSettingsScreen : AxsScreen<HomeLocationViewModel> {

    @Composable
    override fun Show(model: HomeLocationViewModel) {
        val state by model.state.collectAsState()
        Column(Modifier.padding(16.dp)) {
            Text("Home: ${state.homeLocation?.let(::label) ?: "not set"}")
            OutlinedTextField(state.query, { model.setEvent(HomeLocationContract.Event.Search(it)) })
            TextButton(onClick = { model.setEvent(HomeLocationContract.Event.LoadNearby) }) { Text("Near me") }
            if (state.isLoading) Text("Searching")
            state.error?.let { Text(it) }
            LazyColumn {
                items(state.locations) { location ->
                    Text(
                        label(location),
                        Modifier.clickable { model.setEvent(HomeLocationContract.Event.Select(location)) }.padding(vertical = 8.dp),
                    )
                }
            }
        }
    }

    private fun label(location: AXSLocation) = location.addressLine ?: "${location.latitude}, ${location.longitude}"
}
