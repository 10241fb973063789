/*
 * Renders the details view model's state and turns button presses into its events. State is
 * collected as Compose state, so each change recomposes the column, while effects are collected in
 * a coroutine and Close pops the back stack.
 */
package com.belrelia.sdk.notifications.ui.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** A notification's title, age and whether it is new, with "Delete"; a failed load offers a retry. */
internal object NotificationDetailsScreen : AxsScreen<NotificationDetailsViewModel> {

    @Composable
    override fun Show(model: NotificationDetailsViewModel) {
        val state by model.state.collectAsState()
        val navController = LocalAxsNavHostController.current
        // Keyed on the model, so the effect collection starts once per view model and restarts
        // only if a different model is shown.
        LaunchedEffect(model) {
            model.effect.collect { if (it is NotificationDetailsContract.Effect.Close) navController.navigateUp() }
        }

        Column(Modifier.padding(16.dp)) {
            // The error and the notification are drawn independently, so a failed delete shows its
            // message above the notification that is still loaded.
            state.error?.let { error ->
                Text(error)
                TextButton(onClick = { model.setEvent(NotificationDetailsContract.Event.Reload) }) { Text("Retry") }
            }
            state.notification?.let { notification ->
                Text(notification.title)
                // Only a positive age is shown, in whole days: 36 hours gives "1 days ago", while
                // a null age (a missing time) or a zero or negative one shows nothing.
                state.postedAt?.takeIf { it.isPositive() }?.let { Text("${it.inWholeDays} days ago") }
                TextButton(onClick = { model.setEvent(NotificationDetailsContract.Event.Delete) }) { Text("Delete") }
            }
        }
    }
}
