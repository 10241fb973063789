/*
 * Runs a no-argument action on a captured value whose type depends on classId. It submits through
 * the view model (0), builds an error effect from a Throwable (1), or navigates back with the nav
 * controller (other ids).
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.password;

import kotlin.jvm.functions.Function0;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class NewPasswordSupplier implements Function0<Object> {
    public final int classId;
    /**
     * Cast at invoke time, so a value that does not match classId throws ClassCastException.
     */
    public final Object captured;

    public NewPasswordSupplier(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return NewPasswordScreen$Show$1$1$1.submit((NewPasswordViewModel) this.captured);
            case 1:
                return NewPasswordViewModel$resetPassword$2.createErrorEffect((Throwable) this.captured);
            default:
                return NewPasswordScreen.navigateBack((AxsNavHostController) this.captured);
        }
    }
}
