/*
 * Runs one of two actions on the view model captured at construction. classId 0 calls the
 * notification path, and any other id calls the screen's action handler.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailActionSupplier implements Function0<Object> {
    public final int classId;
    public final UnverifiedEmailViewModel viewModel;

    public UnverifiedEmailActionSupplier(UnverifiedEmailViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreen$Show$1$1$1.notifyViewModel(this.viewModel);
            default:
                return UnverifiedEmailScreen.handleAction(this.viewModel);
        }
    }
}
