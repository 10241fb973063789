/*
 * Wraps one stored target in a no-argument function whose invoke hands it to one of five static
 * handlers chosen by variant. The target's runtime type must match the cast for that variant, for
 * example a Throwable for variant 3.
 */
package com.belrelia.sdk.tickets.ui.order;

import J.I_2;
import kotlin.jvm.functions.Function0;

public final class DeferredViewModelAction implements Function0<Object> {
    // Selects which handler is called; the target's type depends on it.
    public final int variant;
    public final Object target;

    public DeferredViewModelAction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OrderDetailsScreenKt$SeatBarcode$1.invokeAction((Function0<Object>) this.target);
            case 1:
                return OrderDetailsScreenKt$UI$12$4$1.onPagerAction((I_2) this.target);
            case 2:
                return OrderDetailsViewModel$loadUpgradeUrl$3.upgradeUrlMessage((String) this.target);
            case 3:
                return OrderDetailsViewModel$reloadOrderHistory$3.errorMessage((Throwable) this.target);
            // Any variant other than 0 to 3 expects the target to be an OrderDetailsViewModel,
            // otherwise the cast throws ClassCastException.
            default:
                return OrderDetailsViewModel.deferredAction((OrderDetailsViewModel) this.target);
        }
    }
}
