package com.belrelia.sdk.tickets.ui.order;

import Ag.k_2;

/**
 * Defers one order-action call until invoked; the constructor chosen fixes which handler runs.
 */
public final class DeferredOrderAction implements Ag.a_2 {
    // Selects which handler the call is forwarded to.
    public final int variant;
    public final Ag.a_2 action;
    public final k_2 callback;

    /**
     * Same two fields as the other constructor, but argument order selects variant 1, the confirm
     * path.
     */
    public DeferredOrderAction(Ag.a_2 action, k_2 callback) {
        this.variant = 1;
        this.action = action;
        this.callback = callback;
    }

    public DeferredOrderAction(k_2 callback, Ag.a_2 action) {
        this.variant = 0;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Both handlers receive the action first and the callback second, whatever the
                // constructor order.
                return OrderDetailsScreenKt.orderActionClick(this.action, this.callback);
            default:
                return OrderDetailsScreenKt.orderActionConfirm(this.action, this.callback);
        }
    }
}
