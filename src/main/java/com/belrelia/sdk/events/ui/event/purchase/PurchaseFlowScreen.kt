/*
 * Shows the title and the buy button only for the parts that are not null. Without a url there is
 * no button, and a click passes the url to launchInBrowser.
 */
package com.belrelia.sdk.events.ui.event.purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.utils.launchInBrowser

/** The purchase flow: its title, and the shop page, which opens in the browser. */
internal object PurchaseFlowScreen : AxsScreen<PurchaseFlowViewModel> {

    @Composable
    override fun Show(model: PurchaseFlowViewModel) {
        // Read during composition, because the click lambda runs outside it and cannot read a
        // CompositionLocal.
        val context = LocalContext.current
        Column(Modifier.padding(16.dp)) {
            model.title?.let { Text(it) }
            model.url?.let { url ->
                Button(onClick = { context.launchInBrowser(url) }) {
                    Text("Buy tickets")
                }
            }
        }
    }
}
