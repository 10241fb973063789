/*
 * Defines the temp-account navigation graph rooted at "tempAccount". Its single confirm-account
 * screen is also the start destination. The screen gets its view model from Koin and passes it to
 * ConfirmAccountScreen.
 */
package com.belrelia.sdk.account.temp

import android.os.Bundle

import androidx.compose.runtime.Composable

import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountScreen
import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

import org.koin.compose.viewmodel.koinViewModel

class TempAccountNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "tempAccount"

    private val confirmAccount = object : AxsNavigationScreen() {
        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<ConfirmAccountViewModel>()
            ConfirmAccountScreen.Show(viewModel)
        }

        // The route comes from the graph's route helper with an empty suffix, so it follows the
        // graph's root rather than being fixed here.
        override val route: String = this@TempAccountNavigation.route("")
    }
    override val targets = listOf(confirmAccount)
    override val startDestination = confirmAccount

}
