/*
 * Shows which account the session is signed in to and offers to keep it or reject it. The view
 * model exposes the profile flow and signs out on rejection. The screen collects the profile and
 * leaves with navigateUp after either choice.
 */
package com.belrelia.sdk.account.temp.ui.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * A temporary account's confirmation: the user sees the account the session is signed in to and
 * keeps it, or says it is not theirs, which ends the session.
 */
internal class ConfirmAccountViewModel(
    private val authManager: AuthManager,
    profileManager: ProfileManager,
    private val asyncLoader: AsyncLoader,
) : ViewModel() {
    val profile = profileManager.getProfileFlow()

    fun notMine() = authManager.signOut(AXSSignOutMethod.Manual)
}

internal object ConfirmAccountScreen : AxsScreen<ConfirmAccountViewModel> {
    @Composable
    override fun Show(model: ConfirmAccountViewModel) {
        // Null until a profile is available, which also disables both buttons.
        val profile by model.profile.collectAsState()
        val controller = LocalAxsNavHostController.current
        Column(Modifier.padding(16.dp)) {
            Text(profile?.email ?: "No one is signed in")
            // Keeping the account changes nothing; the screen only leaves.
            Button({ controller.navigateUp(allowActivityFinish = true) }, enabled = profile != null) { Text("Confirm") }
            // Ends the session with the manual sign-out method before leaving.
            Button({
                model.notMine()
                controller.navigateUp(allowActivityFinish = true)
            }, enabled = profile != null) { Text("Not my account") }
        }
    }
}
