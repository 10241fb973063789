/*
 * Draws one resale listing from ListingDetailsViewModel's state and turns its button presses into
 * view-model events. A Loading state shows a placeholder, and Loaded switches between a read-only
 * view and a price editor depending on isEditing. Effects are collected once: GoBack leaves the
 * screen, and the two error effects set a message kept in local composable state.
 */
package com.belrelia.sdk.tickets.ui.order.sell.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

internal object ListingDetailsScreen : AxsScreen<ListingDetailsViewModel> {

    @Composable
    override fun Show(model: ListingDetailsViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()
        // Only the effect collector sets this message and nothing here clears it, so a shown error
        // stays while the screen is open.
        var error by remember { mutableStateOf<String?>(null) }

        ToolbarScreenLayout(title = "", showBackButton = true, onBack = { controller.navigateUp(true) }) {
            Column(Modifier.padding(16.dp)) {
                error?.let { Text(it) }
                // A failed load leaves the state at Loading, so the error text shows above the
                // "Loading" placeholder.
                when (val current = state) {
                    ListingDetailsContract.State.Loading -> Text("Loading")
                    is ListingDetailsContract.State.Loaded -> Loaded(current, model::setEvent)
                }
            }
        }

        // Keyed on Unit, so the collector starts once when the screen enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    // Sent by the view model after a listing has been retracted.
                    ListingDetailsContract.Effect.GoBack -> controller.navigateUp()
                    ListingDetailsContract.Effect.ListingDetailsFetchingError -> error = "The listing could not be found"
                    is ListingDetailsContract.Effect.ShowError -> error = it.e?.message ?: "The listing could not be changed"
                }
            }
        }
    }
}

@Composable
private fun Loaded(state: ListingDetailsContract.State.Loaded, onEvent: (ListingDetailsContract.Event) -> Unit) {
    Text(state.order.event.title)
    state.tickets.forEach { Text("${it.id}: ${it.status.orEmpty()}") }
    // In read-only mode the composable returns early, so the editor's remembered text leaves
    // composition and is rebuilt from the listing price on the next Edit.
    if (!state.isEditing) {
        Text("Price per ticket: ${state.listing.price}")
        Row {
            Button(onClick = { onEvent(ListingDetailsContract.Event.Edit) }) { Text("Edit price") }
            TextButton(onClick = { onEvent(ListingDetailsContract.Event.DeleteListing) }) { Text("Retract listing") }
        }
        return
    }
    // The raw text is kept here, so partly typed input such as "12." stays visible even though it
    // does not parse.
    var price by remember { mutableStateOf(state.listing.price.toString()) }
    TextField(price, {
        price = it
        // Only parsable text is sent: typing "12a" changes the field but not the listing, which
        // keeps the last valid price, for example 12.0.
        it.toDoubleOrNull()?.let { value -> onEvent(ListingDetailsContract.Event.ChangeListingData(state.listing.copy(price = value))) }
    }, label = { Text("Price per ticket") })
    Row {
        // hasUnsavedChanges compares the edited listing with the loaded one, so typing the
        // original price back disables Save again.
        Button(enabled = state.hasUnsavedChanges, onClick = { onEvent(ListingDetailsContract.Event.UpdateListing) }) { Text("Save") }
        TextButton(onClick = { onEvent(ListingDetailsContract.Event.CancelEditing) }) { Text("Cancel") }
    }
}
