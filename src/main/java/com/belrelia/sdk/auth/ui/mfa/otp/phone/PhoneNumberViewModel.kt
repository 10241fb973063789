package com.belrelia.sdk.auth.ui.mfa.otp.phone

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.ui.mfa.otp.OtpBaseStateManager
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/** The phone number a code is sent to, [phoneNumber] first (its screen is not in the tree). */
internal class PhoneNumberViewModel(
    private val isFlagged: Boolean,
    private val phoneNumber: AXSAccountPhoneNumber?,
    private val otpStateManager: OtpBaseStateManager<out Any>,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
    private val profileManager: com.belrelia.sdk.auth.managers.ProfileManager,
) : ViewModel()
