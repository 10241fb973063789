/*
 * Sends one argument to one of eight handlers chosen by selector. The selector is the only state
 * held, so instances differ in nothing else.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function1;

import V0.w_2;

import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract;

/**
 * Stateless Function1; each selector fixes the argument type invoke() expects.
 */
public final class AddTextRecipientEventHandler implements Function1<Object, Object> {
    // Picks which lambda body invoke() runs
    public final int selector;

    public AddTextRecipientEventHandler(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p1) {
        // Selectors 0, 3, 5 and 6 expect a w_2, while 1, 2, 4 and every other value, such as 7 or
        // -1, expect a TransferTicketsContract.Event. Passing the other kind throws
        // ClassCastException at the cast, before any handler runs; null passes every cast
        // unchanged.
        switch (selector) {
            case 0: {
                final w_2 p2 = (w_2) p1;
                return AddNewRecipientFormKt$AddNewRecipientForm$4.c(p2);
            }
            case 1: return AddTextRecipientModeKt$PreviewNoRecipients$1.a((TransferTicketsContract.Event) p1);
            case 2: return AddTextRecipientModeKt$PreviewRecipients$1.a((TransferTicketsContract.Event) p1);
            case 3: return ComposableSingletons$AddTextRecipientModeKt$2.a((w_2) p1);
            case 4: return AddNewRecipientFormKt.i((TransferTicketsContract.Event) p1);
            case 5: {
                final w_2 p2 = (w_2) p1;
                return AddTextRecipientModeKt.r(p2);
            }
            case 6: {
                final w_2 p2 = (w_2) p1;
                return AddTextRecipientModeKt.q(p2);
            }
            default: return AddTextRecipientModeKt.o((TransferTicketsContract.Event) p1);
        }
    }
}
