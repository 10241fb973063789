/*
 * Supplies one of eleven prebuilt states or effects for the unverified email flow, selected by
 * classId with no captured data. Each instance calls the same factory on every call.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailStateSupplier implements Function0<Object> {
    public final int classId;

    public UnverifiedEmailStateSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailViewModel$loadEmailVerificationState$3.createDefaultEffect();
            // Ids 1 to 5 come from the resend flow: first the loading and idle states, then the
            // failure, limit and success effects.
            case 1:
                return UnverifiedEmailViewModel$resendEmail$4.createLoadingState();
            case 2:
                return UnverifiedEmailViewModel$resendEmail$4.createIdleState();
            case 3:
                return UnverifiedEmailViewModel$resendEmail$4.createFailureEffect();
            case 4:
                return UnverifiedEmailViewModel$resendEmail$4.createLimitEffect();
            case 5:
                return UnverifiedEmailViewModel$resendEmail$4.createSuccessEffect();
            // Ids 6 to 9 build the view model's resend, back, continue and close effects. Any id
            // above 9, or below 0, gives the edit-email effect.
            case 6:
                return UnverifiedEmailViewModel.createResendEffect();
            case 7:
                return UnverifiedEmailViewModel.createBackEffect();
            case 8:
                return UnverifiedEmailViewModel.createContinueEffect();
            case 9:
                return UnverifiedEmailViewModel.createCloseEffect();
            default:
                return UnverifiedEmailViewModel.createEditEmailEffect();
        }
    }
}
