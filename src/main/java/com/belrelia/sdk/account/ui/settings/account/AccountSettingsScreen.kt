package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The signed-in user's account: name, email, postal code and phone, and sign-out. */
internal object AccountSettingsScreen : AxsScreen<AccountSettingsViewModel> {

    @Composable
    override fun Show(model: AccountSettingsViewModel) {
        val profile by model.state.profile.collectAsState(null)
        val loading by model.state.isLoading.collectAsState(false)
        Column(Modifier.padding(16.dp)) {
            if (loading == true) CircularProgressIndicator()
            profile?.let {
                Text("${it.firstName} ${it.lastName}".trim())
                Text(it.email)
                if (it.zipcode.isNotEmpty()) Text(it.zipcode)
                it.phoneNumber?.takeIf { phone -> phone.number.isNotBlank() }?.let { phone -> Text("+${phone.countryCode} ${phone.number}") }
            }
            Button(onClick = { model.setEvent(AccountSettingsContract.Event.SignOut) }) { Text("Sign out") }
        }
    }
}
