/*
 * Declares the bank accounts navigation graph: a list screen at the graph's root and an add screen
 * under it. Each shows its Compose screen with a view model from Koin, and the list is the start
 * destination.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsScreen
import com.belrelia.sdk.account.ui.settings.account.bank.BankAccountsViewModel
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountScreen
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import org.koin.androidx.compose.koinViewModel

/** The payout bank accounts of the user's Flash accounts, and adding one. */
class BankAccountsNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "bankAccounts"

    val bankAccounts = object : AxsNavigationScreen() {
        // An empty path gives the graph's own route under the root "bankAccounts".
        override val route = this@BankAccountsNavigation.route("")
        @Composable
        override fun Show(bundle: Bundle?) {
            // The view model comes from the Koin factory that accountSettingsModule registers.
            BankAccountsScreen.Show(koinViewModel<BankAccountsViewModel>())
        }
    }

    val addBankAccount = object : AxsNavigationScreen() {
        // Reached as "add" under the graph's root, one level below the list.
        override val route = this@BankAccountsNavigation.route("add")
        @Composable
        override fun Show(bundle: Bundle?) {
            AddBankAccountScreen.Show(koinViewModel<AddBankAccountViewModel>())
        }
    }

    override val targets = listOf(bankAccounts, addBankAccount)

    override val startDestination = bankAccounts
}
