package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import Ag.a_2;
import Ag.k_2;

import com.belrelia.sdk.ui.providers.BottomSheetProvider;

import d0.a0_2;

/**
 * Stores two untyped values whose meaning depends on selector; the casts in invoke() are the only
 * type check.
 */
public final class AddNewRecipientFormSupplier implements a_2 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final Object first;
    public final Object second;

    public AddNewRecipientFormSupplier(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                final k_2 firstCallback = (k_2) first;
                final a_2 secondCallback = (a_2) second;
                // Arguments are passed in reverse order: second goes first, then first.
                return AddNewRecipientFormKt$AddNewRecipientForm$4.f(secondCallback, firstCallback);
            }
            default: {
                // For any selector other than 0, first must be a BottomSheetProvider and second an
                // a0_2.
                final BottomSheetProvider firstBottomSheetProvider = (BottomSheetProvider) first;
                final a0_2 secondState = (a0_2) second;
                return AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.a(firstBottomSheetProvider, secondState);
            }
        }
    }
}
