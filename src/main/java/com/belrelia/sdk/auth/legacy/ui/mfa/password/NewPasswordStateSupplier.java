/*
 * Supplies a fixed effect, action or error message for the new-password flow, picked by classId
 * with nothing captured.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class NewPasswordStateSupplier implements Function0<Object> {
    public final int classId;

    public NewPasswordStateSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return NewPasswordViewModel$resetPassword$2.createSuccessEffect();
            case 1:
                return NewPasswordScreenKt.defaultAction();
            case 2:
                return NewPasswordViewModel.createBackEffect();
            // Ids 3 to 5 return the error messages for the characters, match and length rules.
            case 3:
                return NewPasswordViewModel.charactersErrorMessage();
            case 4:
                return NewPasswordViewModel.matchErrorMessage();
            case 5:
                return NewPasswordViewModel.lengthErrorMessage();
            // Any id outside 0 to 5 yields the dismiss effect.
            default:
                return NewPasswordViewModel.createDismissEffect();
        }
    }
}
