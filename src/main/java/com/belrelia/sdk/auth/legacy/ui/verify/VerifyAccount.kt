/*
 * Handles the account migration step. The view model holds the session and the message queue. The
 * screen shows the session's email and a Continue button. Continue calls verify, which puts
 * Verified on the message queue from viewModelScope and leaves the next step to whatever reads the
 * queue; the view model itself neither navigates nor changes the session.
 */
package com.belrelia.sdk.auth.legacy.ui.verify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.legacy.state.AuthSession
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.navigation.AxsScreen
import kotlinx.coroutines.launch

/** The account migration step: the user confirms the account of [session], and the sign-in moves on. */
internal class VerifyAccountViewModel(val session: AuthSession, private val messageQueue: MessageQueue) : ViewModel() {
    /**
     * Each tap sends one Verified message, from a coroutine so that send can suspend.
     */
    fun verify() {
        viewModelScope.launch { messageQueue.send(VerifyAccountContract.Message.Verified) }
    }
}

internal object VerifyAccountScreen : AxsScreen<VerifyAccountViewModel> {
    @Composable
    override fun Show(model: VerifyAccountViewModel) {
        Column(Modifier.padding(16.dp)) {
            // Shows the email as stored in the session, as plain text.
            Text(model.session.email)
            Button(model::verify) { Text("Continue") }
        }
    }
}
