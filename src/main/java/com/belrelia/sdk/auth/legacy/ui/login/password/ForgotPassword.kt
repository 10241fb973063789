/*
 * Handles a forgotten password by sending the typed email to the service's password-reset request
 * and turning the answer into one line of text. The view model holds two state flows: the email as
 * typed and the last outcome message. The screen collects both, writes every keystroke back into
 * the email flow and calls send from its button. send trims the email and runs the request on the
 * IO dispatcher. It then maps success, an API error with code 404, or any other failure to one of
 * three messages, which the screen shows under the button.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.api.auth.AuthApi
import com.belrelia.sdk.network.AXSApiError
import com.belrelia.sdk.network.AXSCall
import com.belrelia.sdk.ui.navigation.AxsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A forgotten password: the service emails the account a link to set a new one. */
internal class ForgotPasswordViewModel(private val api: AuthApi) : ViewModel() {
    val email = MutableStateFlow("")
    /**
     * Stays null until the first send finishes, and the screen shows no message line while it is
     * null; each later send replaces it.
     */
    val message = MutableStateFlow<String?>(null)

    /**
     * Every tap launches its own coroutine, and whichever request finishes last sets the message.
     */
    fun send() {
        viewModelScope.launch {
            // The request runs off the main thread inside withContext, and the message is assigned
            // after it returns, back in viewModelScope.
            val result = withContext(Dispatchers.IO) { AXSCall { api.requestPasswordReset(email.value.trim()) }.toResult() }
            // Cases are tried in order: success first, then a 404 API error, then everything else.
            // The as? cast gives null for failures that are not AXSApiError, so a network
            // exception falls through to the generic message.
            message.value = when {
                result.isSuccess -> "Check your email for a link to set a new password"
                (result.exceptionOrNull() as? AXSApiError)?.responseCode == 404 -> "No account with this email"
                else -> "Could not send a link to this email. Check the address and try again"
            }
        }
    }
}

internal object ForgotPasswordScreen : AxsScreen<ForgotPasswordViewModel> {
    @Composable
    override fun Show(model: ForgotPasswordViewModel) {
        val email by model.email.collectAsState()
        val message by model.message.collectAsState()
        Column(Modifier.padding(16.dp)) {
            // Each keystroke goes straight into the view model's flow, and the field redraws from
            // the collected value.
            OutlinedTextField(email, { model.email.value = it }, label = { Text("Email") })
            Button(model::send) { Text("Send link") }
            // A message appears only after a send has finished.
            message?.let { Text(it) }
        }
    }
}
