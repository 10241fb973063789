/*
 * Shows the mobile ID barcodes from MobileIdBarcodeViewModel's state under a toolbar with a back
 * button. Loading, failure and emptiness are all read from that one state. A failure offers a
 * Retry that sends Reload back to the model, and the barcode list is drawn whatever the flags say.
 */
package com.belrelia.sdk.tickets.ui.mobileid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout

/** The user's mobile ID barcodes, one per Flash member; one that waits for the covid agreement says so. */
internal object MobileIdBarcodeScreen : AxsScreen<MobileIdBarcodeViewModel> {

    @Composable
    override fun Show(model: MobileIdBarcodeViewModel) {
        val controller = LocalAxsNavHostController.current
        val state by model.state.collectAsState()

        ToolbarScreenLayout(title = "Mobile ID", showBackButton = true, onBack = { controller.navigateUp(true) }) {
            Column(Modifier.padding(16.dp)) {
                if (state.loading) Text("Loading")
                if (state.failed) {
                    Text("The barcode could not be loaded")
                    Button(onClick = { model.setEvent(MobileIdBarcodeViewModel.Event.Reload) }) { Text("Retry") }
                }
                // The empty text needs both flags false, so a load that is still running or has
                // failed never also claims there is no mobile ID.
                if (!state.loading && !state.failed && state.barcodes.isEmpty()) Text("No mobile ID")
                // Barcodes already in the state stay listed while a reload runs, next to the
                // Loading text.
                state.barcodes.forEach {
                    Text(if (it.covidAgreementRequired) "${it.user.memberId}: accept the covid agreement first" else "${it.user.memberId}: ${it.barcode}")
                }
            }
        }
    }
}
