/*
 * Shows one of two steps depending on the view model's otpCookie. With no cookie, it asks the user
 * to open the emailed link and offers Back. With a cookie, Continue confirms through the model and
 * then leaves the change flow by popping its navigation graph.
 */
package com.belrelia.sdk.account.ui.settings.account.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalAxsNavHostController

/** Waits for the emailed link; opened with the link, goes on to enter the new number in the settings. */
internal object ChangePhoneNumberScreen : AxsScreen<ChangePhoneNumberViewModel> {

    @Composable
    override fun Show(model: ChangePhoneNumberViewModel) {
        val controller = LocalAxsNavHostController.current
        Column(Modifier.padding(16.dp)) {
            // A blank cookie counts as none, so the screen keeps waiting for the link.
            if (model.otpCookie.isNullOrBlank()) {
                Text("Check your email: open the link we sent to change your phone number")
                Button(onClick = { controller.navigateUp(safeNavigation = true) }) { Text("Back") }
            } else {
                Text("Link confirmed: enter your new phone number in the account settings")
                // The model is confirmed before the back stack changes.
                Button(onClick = {
                    model.confirm()
                    controller.leavePhoneChange()
                }) { Text("Continue") }
            }
        }
    }

    // Back to where the change started, past its own screens.
    private fun AxsNavHostController.leavePhoneChange() {
        // The route of the nested graph that holds the current destination; popping it inclusive
        // removes every screen of that graph at once.
        val graph = navController.currentBackStackEntry?.destination?.parent?.route
        // When there is no such route or nothing is popped, an ordinary navigate up is the
        // fallback, so the user still leaves this screen.
        if (graph == null || !navController.popBackStack(graph, inclusive = true)) navigateUp()
    }
}
