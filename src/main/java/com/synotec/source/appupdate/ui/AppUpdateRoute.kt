/*
 * Shows a full-screen Compose prompt to update the app, with a title, a message and two buttons.
 * The main button fires a view intent for the store details page of this app's own package id. The
 * text button hands control back through onDismiss.
 */
package com.synotec.source.appupdate.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.synotec.source.R

/**
 * Asks the user to update the app: the update button opens the app's store page, the other one
 * closes the dialog.
 */
@Composable
fun AppUpdateRoute(onDismiss: () -> Unit) {
    // The context supplies both the package name for the store link and the startActivity call.
    val context = LocalContext.current
    // Items are centred both ways, 16dp apart, inside a 24dp inset.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.app_update_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.app_update_message), style = MaterialTheme.typography.bodyMedium)
        Button(
            onClick = {
                val storePage = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                try {
                    // When no activity handles the market scheme, the exception is swallowed and
                    // the screen stays as it is. onDismiss is not called, so the user can still
                    // pick the other button.
                    context.startActivity(storePage)
                } catch (e: ActivityNotFoundException) {
                    // No store app on the device: nothing to open.
                }
            },
        ) { Text(stringResource(R.string.app_update_button)) }
        // Dismissal is left to the caller, since this composable keeps no shown or hidden state of
        // its own.
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.app_update_later)) }
    }
}
