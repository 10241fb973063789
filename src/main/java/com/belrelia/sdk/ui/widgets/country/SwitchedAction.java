package com.belrelia.sdk.ui.widgets.country;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import mg.UiStateHolder;

/** SwitchedAction.
 * Runs one of several callbacks, chosen by kind.
 */
public final class SwitchedAction implements Function0<Object> {

    /**
     * Chooses the branch in invoke. Only 0 and 1 are named; every other value, including
     * negatives, takes the final branch.
     */
    public final int kind;
    public final UiStateHolder target;

    public SwitchedAction(UiStateHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The cast of target depends on kind. It throws ClassCastException if target does not
     * implement Function0 for 0 or 1, or Function1 otherwise.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AxsCountryPickerKt.openPickerAction((Function0<Object>) target);
            case 1:
                return AxsCountryPickerKt.closePickerAction((Function0<Object>) target);
        }

        return AxsPhoneNumberInputKt$AxsPhoneNumberInput$1$2.forCallback((Function1) target);
    }

}
