package com.belrelia.sdk.account.ui.settings.account.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.ui.MessageQueue
import kotlinx.coroutines.launch

/**
 * The phone number change: before the emailed link is opened there is nothing to do but wait;
 * opened, the link's [otpCookie] is handed to the account settings, which then save a new number.
 */
internal class ChangePhoneNumberViewModel(
    val otpCookie: String?,
    private val messageQueue: MessageQueue,
) : ViewModel() {

    fun confirm() {
        val cookie = otpCookie?.takeIf { it.isNotBlank() } ?: return
        viewModelScope.launch { messageQueue.send(ChangePhoneNumberContract.Message.PhoneNumberConfirmed(cookie)) }
    }
}
