/*
 * Routes one argument by classId to one of several steps in the new-password flow: an input-state
 * reset, event handling, whole-form validation, or one of three single-field checks.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.ui.utils.input.InputValidationFlow;

import java.util.List;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class NewPasswordFormHandler implements Function1 {
    public final int classId;

    public NewPasswordFormHandler(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return NewPasswordViewModel$resetPassword$2.resetInputState((NewPasswordContract.InputState) obj);
            case 1:
                return NewPasswordScreenKt.handleEvent((NewPasswordContract.Event) obj);
            // Id 2 validates the whole list of form items, while ids 3 to 5 check a single item
            // for length, characters and match.
            case 2:
                return NewPasswordViewModel.validateForm((List) obj);
            case 3:
                return NewPasswordViewModel.validateLength((InputValidationFlow.FormItem) obj);
            case 4:
                return NewPasswordViewModel.validateCharacters((InputValidationFlow.FormItem) obj);
            // Ids outside 0 to 4 fall through here and expect a FormItem.
            default:
                return NewPasswordViewModel.validateMatch((InputValidationFlow.FormItem) obj);
        }
    }
}
