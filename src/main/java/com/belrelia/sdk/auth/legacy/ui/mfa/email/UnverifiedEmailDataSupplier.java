package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import functions.ActionCallback;

import com.belrelia.sdk.auth.managers.AXSAccountValidationResponse;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailDataSupplier implements ActionCallback {
    public final int classId;
    public final Object captured;

    public UnverifiedEmailDataSupplier(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // The captured value is an ActionCallback for id 0 and a validation response otherwise; a
        // mismatch fails at invoke time.
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreenKt$getBannerData$1$1.invokeAction((ActionCallback) this.captured);
            default:
                return UnverifiedEmailViewModel$loadEmailVerificationState$3.createResponseEffect((AXSAccountValidationResponse) this.captured);
        }
    }
}
