/*
 * All the work starts in init and needs no event. The manager's session is started or cleared, an
 * SMS code is sent through the async loader, and a coroutine waits for the session to reach
 * Passed. The loader's completion block flips codeSent, which OtpScreen reads. Passing sends
 * OtpPassed on the message queue, once.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseContract
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.auth.ui.mfa.otp.ProtectedActionStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The code a protected change asks for: a session of [type] on the signed-in user's token, the code
 * sent to the account's phone (with none in the profile, to the number the service holds), and once
 * a code passes, [OtpContract.Message.OtpPassed] with the cookie that lets the change through. The
 * code is typed on the code screen of the same OTP manager ([isFlagged] picks it, as for
 * VerificationCodeViewModel).
 */
internal class OtpViewModel(
    private val type: AXSOtpType?,
    val isFlagged: Boolean,
    otpManagerProvider: OtpManagerProvider,
    private val profileManager: ProfileManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : ViewModel() {

    /**
     * The provider's result is cast, so if it is not a ProtectedActionStateManager, construction
     * throws ClassCastException. isFlagged is passed as the provider's isForLogin argument.
     */
    private val otpStateManager = otpManagerProvider(isFlagged) as ProtectedActionStateManager

    private val sent = MutableStateFlow(false)

    /** True once sending the code is over; the code screen then shows how it went. */
    val codeSent = sent.asStateFlow()

    init {
        val token = profileManager.authStateManager.accessToken
        // A session needs both a type and a signed-in token. If either is missing the manager is
        // cleared, and the code is still sent below.
        if (type != null && token != null) otpStateManager.startSession(type, token) else otpStateManager.clear()
        val phone = profileManager.getProfile()?.phone
        // With no kept phone, the number is empty and the country code falls back to 1. Example: a
        // profile phone with countryCode 44 is sent with code 44, its number and its id. execute
        // runs the pending send inside the loader.
        asyncLoader.load(
            viewModelScope,
            data = {
                otpStateManager.sendCode(
                    OtpBaseContract.PhoneNumber(phone?.id, phone?.number.orEmpty(), phone?.countryCode ?: 1),
                    AXSOtpMode.Sms,
                ).execute()
            },
        ) { sent.value = true }
        // This runs in viewModelScope, so it stops when the view model is cleared. first() takes
        // only the first Passed state, then the coroutine sends one message and ends.
        viewModelScope.launch {
            val passed = otpStateManager.session.filterIsInstance<OtpBaseContract.OtpSession.Passed>().first()
            messageQueue.send(OtpContract.Message.OtpPassed(passed.cookie.orEmpty()))
        }
    }
}
