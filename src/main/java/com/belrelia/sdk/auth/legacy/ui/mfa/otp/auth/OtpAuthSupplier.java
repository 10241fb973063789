/*
 * Supplies the GoBack effect. Both branches return the same shared GoBack instance, so every
 * classId yields an identical result.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.otp.auth;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class OtpAuthSupplier implements Function0<Object> {
    public final int classId;

    public OtpAuthSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return OtpAuthContract.Effect.GoBack.INSTANCE;
            default:
                return OtpAuthContract.Effect.GoBack.INSTANCE;
        }
    }
}
