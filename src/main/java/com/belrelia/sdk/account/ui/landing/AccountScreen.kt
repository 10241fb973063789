/*
 * Composes the account landing from AccountViewModel's state flows, each collected with a starting
 * value until it emits. Rows go to the directions of a remembered AccountDirections, and a null
 * direction draws nothing. The screen sends events back for the location switch, its refresh and
 * sign-out, while sign-in is a navigation.
 */
package com.belrelia.sdk.account.ui.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.navigation.NavDirection

/**
 * The account landing: the signed-in user's name and email, then rows that open the account's
 * pages (settings, orders, inbox with its unread count, home location, app and notification
 * settings, about), and sign-out. The rows go where AccountDirections leads; a direction that is
 * turned off hides its row.
 */
internal object AccountScreen : AxsScreen<AccountViewModel> {

    @Composable
    override fun Show(model: AccountViewModel) {
        val navigate = LocalNavigator.current
        // Made once per composition of this screen, not on each recomposition.
        val directions = remember { AccountDirections() }
        // The starting values show the signed-out text, no home location, no unread count and the
        // switch off until the flows emit.
        val authState by model.state.authState.collectAsState(AccountContract.AuthState.Unauthorized)
        val homeLocation by model.state.homeLocation.collectAsState(null)
        val unread by model.state.unreadNotifications.collectAsState(0)

        // A local helper that shadows Compose's Row, which is why the switch row below names the
        // layout Row in full.
        @Composable
        fun Row(text: String, direction: NavDirection?) {
            if (direction != null) Text(text, Modifier.clickable { navigate(direction) }.padding(vertical = 8.dp))
        }

        Column(Modifier.padding(16.dp)) {
            when (val auth = authState) {
                is AccountContract.AuthState.Authorized -> {
                    // Missing names become empty and trim removes the spare space. A first name
                    // "Sam" with no last name gives "Sam"; neither name gives an empty line.
                    Text("${auth.profile.firstName.orEmpty()} ${auth.profile.lastName.orEmpty()}".trim())
                    auth.profile.email?.let { Text(it) }
                }
                AccountContract.AuthState.Unauthorized -> Text("Not signed in")
            }
            Row("Account settings", directions.accountSettings())
            Row("Orders", directions.orderHistory())
            // Zero unread gives plain "Notifications"; three gives "Notifications (3 new)".
            Row(if (unread > 0) "Notifications ($unread new)" else "Notifications", directions.notifications())
            Row("Home location: ${homeLocation ?: "not set"}", directions.locationSettings())
            // The location services switch; the permission may have changed in the system's settings since the page was shown.
            LaunchedEffect(model) { model.setEvent(AccountContract.Event.UpdateLocationState) }
            val locationServices by model.state.locationServicesEnabled.collectAsState(false)
            // toggleable on the whole row passes the new value, the opposite of the current one,
            // to the event. The Switch has no handler of its own, so the row gets the clicks.
            androidx.compose.foundation.layout.Row(
                Modifier.toggleable(locationServices, role = Role.Switch) { model.setEvent(AccountContract.Event.ToggleLocationServices(it)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Switch(locationServices, onCheckedChange = null)
                Text("Location services", Modifier.padding(start = 8.dp))
            }
            Row("App settings", directions.appSettings())
            Row("Notification settings", directions.appNotificationSettings())
            Row("About", directions.about())
            // Only a signed-in user gets sign-out; otherwise the button navigates to the sign-in
            // direction.
            if (authState is AccountContract.AuthState.Authorized) {
                Button(onClick = { model.setEvent(AccountContract.Event.SignOut) }) { Text("Sign out") }
            } else {
                Button(onClick = { navigate(directions.logIn()) }) { Text("Sign in") }
            }
        }
    }
}
