/*
 * Forwards a String to the captured onEvent callback. Id 0 sends it as the password change, and
 * any other id sends it as the repeated-password change.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password;

import kotlin.jvm.functions.Function1;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class NewPasswordStringHandler implements Function1 {
    public final int classId;
    public final Function1 onEvent;

    public NewPasswordStringHandler(int classId, Function1 onEvent) {
        this.classId = classId;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return NewPasswordScreenKt$UI$3.onPasswordChanged(this.onEvent, (String) obj);
            default:
                return NewPasswordScreenKt$UI$3.onRepeatedPasswordChanged(this.onEvent, (String) obj);
        }
    }
}
