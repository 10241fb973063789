/*
 * Supplies a value with no input, choosing by classId among a view model effect (0) and the
 * default actions of the auth dialog (1), the Plus ID dialog (2) and the sign-in screen (any other
 * id).
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class SocialSignInSupplier implements Function0<Object> {
    public final int classId;

    public SocialSignInSupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SocialSignInViewModel$handleEvent$1.createEffect();
            case 1:
                return AuthDialogKt.defaultAction();
            case 2:
                return PlusIdDialogKt.defaultAction();
            default:
                return SocialSignInScreenKt.defaultAction();
        }
    }
}
