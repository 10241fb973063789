package com.belrelia.sdk.account.ui.settings.account.phone

import com.belrelia.sdk.ui.UIMessage

/** Outcomes of the phone-number change flow for the account settings. */
object ChangePhoneNumberContract {
    sealed class Message : UIMessage {
        /** The change link was confirmed; [otpCookie] lets the new number be saved. */
        data class PhoneNumberConfirmed(val otpCookie: String) : Message()
    }
}
