package com.belrelia.sdk.account.ui.landing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/**
 * The account landing: the signed-in user's name and email, then rows that open the account's
 * pages (settings, orders, inbox with its unread count, home location, app and notification
 * settings, about), and sign-out.
 */
internal object AccountScreen : AxsScreen<AccountViewModel> {

    @Composable
    override fun Show(model: AccountViewModel) {
        val navigator = LocalAxsNavHostController.current
        val navigation = AXSSdk.account.navigation
        val authState by model.state.authState.collectAsState(AccountContract.AuthState.Unauthorized)
        val homeLocation by model.state.homeLocation.collectAsState(null)
        val unread by model.state.unreadNotifications.collectAsState(0)

        @Composable
        fun Row(text: String, target: AxsNavigationTarget) =
            Text(text, Modifier.clickable { navigator.navigate(target) }.padding(vertical = 8.dp))

        Column(Modifier.padding(16.dp)) {
            when (val auth = authState) {
                is AccountContract.AuthState.Authorized -> {
                    Text("${auth.profile.firstName.orEmpty()} ${auth.profile.lastName.orEmpty()}".trim())
                    auth.profile.email?.let { Text(it) }
                }
                AccountContract.AuthState.Unauthorized -> Text("Not signed in")
            }
            Row("Account settings", navigation.settings)
            Row("Orders", navigation.quickAccess.orders)
            Row(if (unread > 0) "Notifications ($unread new)" else "Notifications", navigation.quickAccess.notifications)
            Row("Home location: ${homeLocation ?: "not set"}", navigation.locationSettings)
            Row("App settings", navigation.appSettings)
            Row("Notification settings", navigation.notificationSettings)
            Row("About", navigation.about)
            if (authState is AccountContract.AuthState.Authorized) {
                Button(onClick = { model.setEvent(AccountContract.Event.SignOut) }) { Text("Sign out") }
            }
        }
    }
}
