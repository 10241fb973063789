/*
 * Defers one of two order handlers behind a no-argument function. Each constructor stores an
 * action and a callback and fixes the variant, and invoke passes both to the handler that variant
 * picks. Which constructor is called, told apart only by parameter order, decides the handler.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredOrderAction implements Function0<Object> {
    // Selects which handler the call is forwarded to.
    public final int variant;
    public final Function0<Object> action;
    public final Function1<Object, Object> callback;

    public DeferredOrderAction(Function0<Object> action, Function1<Object, Object> callback) {
        this.variant = 1;
        this.action = action;
        this.callback = callback;
    }

    public DeferredOrderAction(Function1<Object, Object> callback, Function0<Object> action) {
        this.variant = 0;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Variant 0, set by the callback-first constructor, goes to orderActionClick. Any other
        // value, which here can only be the 1 set by the action-first constructor, goes to
        // orderActionConfirm.
        switch (this.variant) {
            case 0:
                return OrderDetailsScreenKt.orderActionClick(this.action, this.callback);
            default:
                return OrderDetailsScreenKt.orderActionConfirm(this.action, this.callback);
        }
    }
}
