package com.belrelia.sdk.events.ui.event.purchase

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The purchase flow: its title, and the shop page, which opens in the browser. */
internal object PurchaseFlowScreen : AxsScreen<PurchaseFlowViewModel> {

    @Composable
    override fun Show(model: PurchaseFlowViewModel) {
        val context = LocalContext.current
        Column(Modifier.padding(16.dp)) {
            model.title?.let { Text(it) }
            model.url?.let { url ->
                Button(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }) {
                    Text("Buy tickets")
                }
            }
        }
    }
}
