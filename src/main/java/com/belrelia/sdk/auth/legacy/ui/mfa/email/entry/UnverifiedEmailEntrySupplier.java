/*
 * Supplies the entry view model's result effect. classId 0 yields the cancelled effect and every
 * other id yields the passed effect.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email.entry;

import kotlin.jvm.functions.Function0;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailEntrySupplier implements Function0<Object> {
    public final int classId;

    public UnverifiedEmailEntrySupplier(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailEntryViewModel$2.cancelledEffect();
            // An unexpected id therefore gives the passed effect rather than throwing.
            default:
                return UnverifiedEmailEntryViewModel$2.passedEffect();
        }
    }
}
