/*
 * Forwards an argument to the view model captured at construction. classId 0 passes a B_2 value to
 * the screen's onLifecycleEvent, and any other id passes a new State to updateState.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.B_2;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailHandler implements Function1 {
    public final int classId;
    /**
     * Shared by both cases and passed as the first argument to each handler.
     */
    public final UnverifiedEmailViewModel viewModel;

    public UnverifiedEmailHandler(UnverifiedEmailViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreen.onLifecycleEvent(this.viewModel, (B_2) obj);
            default:
                return UnverifiedEmailViewModel.updateState(this.viewModel, (UnverifiedEmailContract.State) obj);
        }
    }
}
