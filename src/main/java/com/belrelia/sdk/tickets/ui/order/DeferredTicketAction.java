/*
 * Binds one argument and a callback into a no-argument function so a ticket-screen handler can run
 * later with them. The variant stored at construction decides both which handler invoke calls and
 * what type the argument is cast to, so a caller must pass a matching pair.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.net.Uri;

import com.belrelia.sdk.shared.models.AXSTicket;

public final class DeferredTicketAction implements Function0<Object> {
    // Selects which handler is called; the argument's type depends on it.
    public final int variant;
    public final Function1<Object, Object> callback;
    /**
     * Held as Object because its type varies with variant, so a mismatch surfaces as
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object argument;

    /**
     * Fixes variant 2, so the refund-error handler is chosen without a separate variant argument.
     */
    public DeferredTicketAction(OrderDetailsContract.EventInfo.RefundError refundError, Function1<Object, Object> callback) {
        this.variant = 2;
        this.argument = refundError;
        this.callback = callback;
    }

    public DeferredTicketAction(Function1<Object, Object> callback, Object argument, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return OrderDetailsScreenKt.onTicketClick(this.callback, (AXSTicket) this.argument);
            case 1:
                return OrderDetailsScreenKt.onTextClick(this.callback, (String) this.argument);
            case 2:
                return OrderDetailsScreenKt.onRefundErrorClick((OrderDetailsContract.EventInfo.RefundError) this.argument, this.callback);
            case 3:
                return OrderDetailsScreenKt.onUpgradeClick(this.callback, (OrderDetailsContract.EventInfo.UpgradeAvailable) this.argument);
            // Every variant outside 0 to 3, not just 4, treats the argument as a Uri.
            default:
                return OrderDetailsScreenKt.onUriClick(this.callback, (Uri) this.argument);
        }
    }
}
