/*
 * Combines a captured value with the invoke argument. Id 0 configures a validation builder from
 * the view model; id 1 applies a password event and every other id a repeated-password event to
 * the input state.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.ui.utils.input.InputValidationFlow;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class NewPasswordInputHandler implements Function1 {
    public final int classId;
    /**
     * Holds a different type per id: the view model, a SetPassword event, or a SetRepeatedPassword
     * event. invoke casts it, so it must match classId.
     */
    public final Object captured;

    public NewPasswordInputHandler(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return NewPasswordViewModel.configureValidation((NewPasswordViewModel) this.captured, (InputValidationFlow.Builder) obj);
            case 1:
                return NewPasswordViewModel.applyPassword((NewPasswordContract.Event.SetPassword) this.captured, (NewPasswordContract.InputState) obj);
            default:
                return NewPasswordViewModel.applyRepeatedPassword((NewPasswordContract.Event.SetRepeatedPassword) this.captured, (NewPasswordContract.InputState) obj);
        }
    }
}
