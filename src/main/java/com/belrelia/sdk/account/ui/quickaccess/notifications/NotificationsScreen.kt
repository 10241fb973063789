/*
 * Renders the notifications view model's state and sends user actions back as contract events. It
 * collects the state, and then the flow of notifications inside it. Above the list it shows either
 * a loading line or an error with a retry. Tapping a row sends MarkAsRead and then navigates to
 * the details screen; a row's button sends Delete. One non-manual Reload is sent per view model
 * when the screen enters composition.
 */
package com.belrelia.sdk.account.ui.quickaccess.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.notifications.notifications
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/**
 * The user's inbox, loaded when the screen opens: each notification's title, age and whether it is
 * new; opening one marks it read and shows its details, and each can be deleted. A failed load
 * offers a retry.
 */
internal object NotificationsScreen : AxsScreen<NotificationsViewModel> {

    @Composable
    override fun Show(model: NotificationsViewModel) {
        val state by model.state.collectAsState()
        // The notifications are a flow held inside the state, so they are collected on their own,
        // showing an empty list until the flow first emits.
        val notifications by state.notifications.collectAsState(emptyList())
        val controller = LocalAxsNavHostController.current
        // Keyed on the model, so this automatic reload runs once per view model and not on every
        // recomposition; a new model instance starts another.
        LaunchedEffect(model) { model.setEvent(NotificationsContract.Event.Reload(false)) }

        Column {
            when (val loading = state.loadingState) {
                is NotificationsContract.LoadingState.Loading -> Text("Loading", Modifier.padding(16.dp))
                is NotificationsContract.LoadingState.Error -> Row(Modifier.padding(16.dp)) {
                    Text(loading.message)
                    // A retry is a manual reload, unlike the automatic one sent on opening.
                    TextButton(onClick = { model.setEvent(NotificationsContract.Event.Reload(true)) }) { Text("Retry") }
                }
                NotificationsContract.LoadingState.Loaded -> Unit
            }
            LazyColumn {
                // Rows are keyed by notification id, so each item keeps its own row state when the
                // list changes. Ids must be unique within the list, or LazyColumn throws.
                items(notifications, key = { it.data.id }) { notification ->
                    Row(
                        Modifier.clickable {
                            // The event is sent before navigating away, so the model gets it while
                            // this screen is still shown.
                            model.setEvent(NotificationsContract.Event.MarkAsRead(notification.data))
                            controller.navigate(AXSSdk.notifications.ui.notificationDetails, notification.data.id)
                        }
                            .padding(16.dp)
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(notification.data.title)
                            // The age is shown only when known and positive, in whole days rounded
                            // down. A 36-hour age shows 1, and a positive age under a day shows 0.
                            notification.postedAt?.takeIf { it.isPositive() }?.let { Text("${it.inWholeDays} days ago") }
                            if (!notification.data.read) Text("New")
                        }
                        TextButton(onClick = { model.setEvent(NotificationsContract.Event.Delete(notification.data)) }) {
                            Text("Delete")
                        }
                    }
                }
            }
        }
    }
}
