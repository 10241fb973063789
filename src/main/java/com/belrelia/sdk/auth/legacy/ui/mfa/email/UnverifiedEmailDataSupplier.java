package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function0;

import com.belrelia.sdk.auth.managers.AXSAccountValidationResponse;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailDataSupplier implements Function0<Object> {
    public final int classId;
    public final Object captured;

    public UnverifiedEmailDataSupplier(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // The captured value is a Function0 for id 0 and a validation response otherwise; a
        // mismatch fails at invoke time.
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreenKt$getBannerData$1$1.invokeAction((Function0<Object>) this.captured);
            default:
                return UnverifiedEmailViewModel$loadEmailVerificationState$3.createResponseEffect((AXSAccountValidationResponse) this.captured);
        }
    }
}
