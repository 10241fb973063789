/*
 * Declares the legacy sign-in entry: a view model holding the requested form and the claim flag,
 * and a screen that either goes straight to the login or sign-up form or offers both as buttons.
 * The forms' destinations come from AXSSdk.auth.ui and are reached through the SDK's navigation
 * controller.
 */
package com.belrelia.sdk.auth.legacy.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** Which form the entry screen opens by itself. */
enum class Target {
    Login,
    SignUp,
}

/** The sign-in entry: straight to [target]'s form when one is given, else the choice of both. */
internal class AuthEntryViewModel(val target: Target?, val isClaim: Boolean) : ViewModel()

internal object AuthEntryScreen : AxsScreen<AuthEntryViewModel> {

    @Composable
    override fun Show(model: AuthEntryViewModel) {
        val controller = LocalAxsNavHostController.current
        val forms = AXSSdk.auth.ui
        // Keyed on the target, so the jump runs when the screen enters composition, not on every
        // recomposition; a null target leaves the choice on screen.
        LaunchedEffect(model.target) {
            when (model.target) {
                Target.Login -> controller.navigate(forms.login)
                Target.SignUp -> controller.navigate(forms.signUp)
                null -> {}
            }
        }
        Column(Modifier.padding(16.dp)) {
            // A claim is a ticket transfer waiting for the user's account.
            Text(if (model.isClaim) "Sign in to claim your tickets" else "Your AXS account")
            Button({ controller.navigate(forms.login) }) { Text("Sign in") }
            Button({ controller.navigate(forms.signUp) }) { Text("Create account") }
        }
    }
}
