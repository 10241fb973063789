/*
 * Holds prebuilt composable lambdas for the add-bank-account screen, each created once at load and
 * shared wherever it is referenced. Each is wrapped by composableLambdaInstance with a fixed
 * integer group key and false for tracking. The row lambdas receive a scope plus one item and
 * render it as body1 text.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.modifiers.sensitiveData

/**
 * Column-scoped content that shows AccountTypeHelperDialog and ignores the scope argument.
 */
internal val lambda1 =
    composableLambdaInstance(-2124737153, false, @Composable { _: ColumnScope ->
        AccountTypeHelperDialog()
    })

/**
 * Row content for an account-type item: the label comes from getAccountTypeLabel, and
 * sensitiveData is applied to the text.
 */
internal val lambda2 =
    composableLambdaInstance(192936176, false, @Composable { _: RowScope, type: AXSBankAccount.Type ->
        Text(getAccountTypeLabel(type), Modifier.sensitiveData(), style = MaterialTheme.typography.body1)
    })

/**
 * Renders a US state item by its stateName and marks it with sensitiveData.
 */
internal val lambda3 =
    composableLambdaInstance(266630310, false, @Composable { _: RowScope, state: UsStatesProvider.UsState ->
        Text(state.stateName, Modifier.sensitiveData(), style = MaterialTheme.typography.body1)
    })

internal val lambda4 =
    composableLambdaInstance(485213249, false, @Composable { _: RowScope, bankName: String ->
        Text(bankName, Modifier.sensitiveData(), style = MaterialTheme.typography.body1)
    })

/**
 * Renders UI with a default AddBankAccountContract.State; lambda6 below does exactly the same.
 */
internal val lambda5 =
    composableLambdaInstance(1137009927, false, @Composable {
        UI(AddBankAccountContract.State())
    })

internal val lambda6 =
    composableLambdaInstance(-500237961, false, @Composable {
        UI(AddBankAccountContract.State())
    })
