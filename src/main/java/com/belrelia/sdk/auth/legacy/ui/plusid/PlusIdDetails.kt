/*
 * Handles the Plus ID user details step. The view model is built with the user and the message
 * queue. The screen shows a fixed heading and a Continue button. Continue calls save, which puts
 * Saved on the message queue from viewModelScope; the next step is left to whatever reads the
 * queue, and the view model neither navigates nor changes state.
 */
package com.belrelia.sdk.auth.legacy.ui.plusid

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.models.AXSPlusIdUser
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.navigation.AxsScreen
import kotlinx.coroutines.launch

/** The Plus ID user's details step; once saved, the sign-in moves on. */
internal class PlusIdDetailsViewModel(val user: AXSPlusIdUser, private val messageQueue: MessageQueue) : ViewModel() {
    /**
     * Each tap sends one Saved message, from a coroutine so that send can suspend.
     */
    fun save() {
        viewModelScope.launch { messageQueue.send(PlusIdDetailsContract.Message.Saved) }
    }
}

internal object PlusIdDetailsScreen : AxsScreen<PlusIdDetailsViewModel> {
    @Composable
    override fun Show(model: PlusIdDetailsViewModel) {
        Column(Modifier.padding(16.dp)) {
            Text("Your Plus ID account")
            Button(model::save) { Text("Continue") }
        }
    }
}
