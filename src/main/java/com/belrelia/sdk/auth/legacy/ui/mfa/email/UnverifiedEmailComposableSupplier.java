/*
 * Wraps the screen's onEvent callback in a no-argument supplier, so a UI element can trigger an
 * event without holding the callback itself. classId picks which of three sendEvent bodies runs.
 */
package com.belrelia.sdk.auth.legacy.ui.mfa.email;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class UnverifiedEmailComposableSupplier implements Function0<Object> {
    public final int classId;
    public final Function1 onEvent;

    public UnverifiedEmailComposableSupplier(int classId, Function1 onEvent) {
        this.classId = classId;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UnverifiedEmailScreenKt$UI$3.sendEvent(this.onEvent);
            case 1:
                return UnverifiedEmailScreenKt$UI$3$2$2.sendEvent(this.onEvent);
            // Any id other than 0 and 1 uses the top-level sendEvent.
            default:
                return UnverifiedEmailScreenKt.sendEvent(this.onEvent);
        }
    }
}
