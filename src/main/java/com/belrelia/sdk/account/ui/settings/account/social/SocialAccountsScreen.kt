package com.belrelia.sdk.account.ui.settings.account.social

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The social accounts offered; linking one needs its provider's sign-in, which the app does not offer. */
internal object SocialAccountsScreen : AxsScreen<SocialAccountsViewModel> {

    @Composable
    override fun Show(model: SocialAccountsViewModel) {
        Column(Modifier.padding(16.dp)) {
            Text("Social accounts")
            if (model.options.isEmpty()) Text("No social accounts can be linked")
            model.options.forEach { Text(it.name.lowercase().replaceFirstChar(Char::uppercase)) }
        }
    }
}
