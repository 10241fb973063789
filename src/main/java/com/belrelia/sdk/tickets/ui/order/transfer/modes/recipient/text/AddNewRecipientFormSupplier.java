/*
 * Holds two untyped values and casts them on invoke to the types the chosen branch needs. Selector
 * 0 reads them as a Function1 and a Function0 for AddNewRecipientFormKt$AddNewRecipientForm$4.f,
 * and any other value reads them as a BottomSheetProvider and an a0_2.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.ui.providers.BottomSheetProvider;

import d0.a0_2;

public final class AddNewRecipientFormSupplier implements Function0<Object> {
    // Picks which lambda body invoke() runs
    public final int selector;
    /**
     * The caller must supply types that match selector, because a mismatch only shows up as a
     * ClassCastException when invoke runs.
     */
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
                final Function1<Object, Object> firstCallback = (Function1<Object, Object>) first;
                final Function0<Object> secondCallback = (Function0<Object>) second;
                // The values reach f in reverse order, second before first.
                return AddNewRecipientFormKt$AddNewRecipientForm$4.f(secondCallback, firstCallback);
            }
            default: {
                final BottomSheetProvider firstBottomSheetProvider = (BottomSheetProvider) first;
                final a0_2 secondState = (a0_2) second;
                return AddNewRecipientFormKt$AddNewRecipientForm$4$1$5.a(firstBottomSheetProvider, secondState);
            }
        }
    }
}
