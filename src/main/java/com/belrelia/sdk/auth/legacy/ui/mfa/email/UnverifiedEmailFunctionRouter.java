/*
 * Dispatches one argument by classId to a layout configurator, to two error-effect builders that
 * take an Integer, or to the screen's event handler.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function1;

import layout.LayoutScope;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailFunctionRouter implements Function1 {
    public final int classId;

    public UnverifiedEmailFunctionRouter(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreenKt$UI$3.configureLayout((LayoutScope) obj);
            case 1:
                // Ids 1 and 2 both take an Integer but build their effect in different places: the
                // verification-state load and the resend flow.
                return UnverifiedEmailViewModel$loadEmailVerificationState$3.createErrorEffect((Integer) obj);
            case 2:
                return UnverifiedEmailViewModel$resendEmail$4.createErrorEffect((Integer) obj);
            default:
                return UnverifiedEmailScreenKt.handleEvent((UnverifiedEmailContract.Event) obj);
        }
    }
}
