/*
 * Confirms the email in a partner sign-in. The screen asks the question and shows a Confirm
 * button. The button calls confirm, which puts Confirmed on the message queue from viewModelScope
 * and leaves the next step to whatever reads the queue; the view model itself neither navigates
 * nor keeps any state.
 */
package com.belrelia.sdk.auth.legacy.ui.partner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.navigation.AxsScreen
import kotlinx.coroutines.launch

/** The partner sign-in's step: the user confirms the account's email, and the sign-in moves on. */
internal class PartnerLogInViewModel(private val messageQueue: MessageQueue) : ViewModel() {
    /**
     * Each tap sends one Confirmed. send is called inside launch, so it can suspend without
     * blocking the tap.
     */
    fun confirm() {
        viewModelScope.launch { messageQueue.send(PartnerLogInContract.Message.Confirmed) }
    }
}

internal object PartnerLogInScreen : AxsScreen<PartnerLogInViewModel> {
    @Composable
    override fun Show(model: PartnerLogInViewModel) {
        Column(Modifier.padding(16.dp)) {
            Text("Is this your account's email?")
            Button(model::confirm) { Text("Confirm") }
        }
    }
}
