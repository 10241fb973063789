package com.belrelia.sdk.auth.ui.mfa.otp.entry

import androidx.lifecycle.ViewModel
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSOtpType
import com.belrelia.sdk.auth.ui.mfa.otp.OtpManagerProvider
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/** The code step's start: which number a code of [type] goes to (its screen is not in the tree). */
internal class OtpViewModel(
    private val type: AXSOtpType?,
    private val isFlagged: Boolean,
    private val otpManagerProvider: OtpManagerProvider,
    private val profileManager: ProfileManager,
    private val messageQueue: MessageQueue,
    private val asyncLoader: AsyncLoader,
) : ViewModel()
