/*
 * Adapts one of three AxsPhoneNumberInputKt calls to a single-argument function. For kinds 0 and
 * 1, value is cast to AnimatedFloatProvider and the input to FieldState; for any other kind, value
 * is cast to Function1 and the input to String.
 */
package com.belrelia.sdk.ui.widgets.country;

import kotlin.jvm.functions.Function1;

import d0.AnimatedFloatProvider;

import u0.FieldState;

/** PhoneInputSwitch.
 * Forwards its input to one of several phone input handlers, chosen by kind.
 */
public final class PhoneInputSwitch implements Function1 {

    public final int kind;
    public final Object value;

    public PhoneInputSwitch(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                return AxsPhoneNumberInputKt.animateOnFieldState((AnimatedFloatProvider) value, (FieldState) input);
            case 1:
                return AxsPhoneNumberInputKt.updateOnFieldState((AnimatedFloatProvider) value, (FieldState) input);
        }

        // Every kind other than 0 or 1 ends up here, so a value or input of the wrong type throws
        // ClassCastException at the cast.
        return AxsPhoneNumberInputKt.onNumberChanged((Function1) value, (String) input);
    }

}
