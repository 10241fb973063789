/*
 * Supplies one of three OTP view model effects by classId, with nothing captured: resend for 0,
 * cancelled for 1, and passed for any other id.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.entry;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class OtpEntrySupplier implements Function0<Object> {
    public final int classId;

    public OtpEntrySupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return OtpViewModel$2.resendEffect();
            case 1:
                return OtpViewModel$2.cancelledEffect();
            default:
                return OtpViewModel$2.passedEffect();
        }
    }
}
