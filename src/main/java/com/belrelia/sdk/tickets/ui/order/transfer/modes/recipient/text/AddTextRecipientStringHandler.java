/*
 * Combines one stored target with a single invoke argument to call one of nine handlers spread
 * over the AddNewRecipientForm and AddTextRecipientMode classes. Selectors 0 to 5 take String
 * values, 6 takes a ChangeNewRecipientEvent, 7 takes an AXSTransferRecipient, and every other
 * value takes a w_2. Each branch casts the target to the type it needs. Neither field changes
 * after construction, so repeated calls with the same argument reach the same handler with the
 * same target.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function1;

import V0.w_2;

import com.belrelia.sdk.shared.models.AXSTransferRecipient;
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract;

import d0.a0_2;

/**
 * Single Function1 for several one-argument handlers; target is held as Object and cast per branch.
 */
public final class AddTextRecipientStringHandler implements Function1<Object, Object> {
    // Picks which lambda body invoke() runs
    public final int selector;
    /**
     * Must be a Function1 for selectors 0 to 7 but an a0_2 for any other value; a mismatch fails only
     * when invoke() runs, not at construction.
     */
    public final Object target;

    public AddTextRecipientStringHandler(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each branch casts the argument before the target, so a wrong argument type is reported
        // first even when the target is also wrong.
        switch (selector) {
            case 0: {
                // A String cast lets null through, so a null argument reaches the handler as null
                // rather than failing here.
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                return AddNewRecipientFormKt$AddNewRecipientForm$4.e(target, p2);
            }
            case 1: {
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                // Selectors 0 and 1 share one class but call different methods, e then a. Nothing
                // at compile time ties a number to a handler, so swapping selector values swaps
                // behaviour silently.
                return AddNewRecipientFormKt$AddNewRecipientForm$4.a(target, p2);
            }
            case 2: {
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                // Example: a handler built with selector 3 and a Function1 f, invoked with a
                // String s, calls AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.b(f, s).
                return AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.e(target, p2);
            }
            case 3: {
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                return AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.b(target, p2);
            }
            case 4: {
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                return AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.c(target, p2);
            }
            case 5: {
                final String p2 = (String) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                // Selector 5 is the only String branch whose handler sits outside the
                // AddNewRecipientForm classes.
                return AddTextRecipientMode$BottomPanelAction$1.a(target, p2);
            }
            case 6: {
                final TransferTicketsContract.ChangeNewRecipientEvent p2 = (TransferTicketsContract.ChangeNewRecipientEvent) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                return AddNewRecipientFormKt.e(target, p2);
            }
            case 7: {
                final AXSTransferRecipient p2 = (AXSTransferRecipient) p1;
                final Function1<Object, Object> target = (Function1<Object, Object>) this.target;
                return AddTextRecipientModeKt.k(target, p2);
            }
            default: {
                final w_2 p2 = (w_2) p1;
                // Example: selector 8 with a Function1 target and a w_2 argument passes the
                // argument cast, then fails on this target cast.
                final a0_2 target = (a0_2) this.target;
                return AddTextRecipientModeKt.m(target, p2);
            }
        }
    }
}
