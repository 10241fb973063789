/*
 * Timing constants; TEMP_BLOCKING_PERIOD sets the wait between code requests.
 */
package com.belrelia.sdk.auth.ui.mfa.otp

import kotlin.time.Duration.Companion.seconds

object OtpConsts {
    val TEMP_BLOCKING_PERIOD = 30.seconds
    val TIMER_TICK_PERIOD = 1.seconds
    val CODE_SUBMISSION_DELAY = 1.seconds
}
