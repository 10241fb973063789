/*
 * Sends a single invoke argument, together with the stored callback and bottom-sheet provider, to
 * one of two functions on AddNewRecipientFormKt$AddNewRecipientForm$3$1$1. Selector 0 calls a, and
 * every other value calls b.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.models.Country;
import com.belrelia.sdk.ui.providers.BottomSheetProvider;

/**
 * One Function1 that serves two form callbacks; the selector fixes which type invoke() expects as its
 * argument.
 */
public final class AddNewRecipientFormCallback implements Function1<Object, Object> {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final Function1<Object, Object> callback;
    public final BottomSheetProvider provider;

    public AddNewRecipientFormCallback(Function1<Object, Object> callback, BottomSheetProvider bottomSheetProvider, int selector) {
        this.selector = selector;
        this.callback = callback;
        provider = bottomSheetProvider;
    }

    @Override
    public final Object invoke(Object o) {
        switch (selector) {
            case 0: {
                // Selector 0 needs a Boolean; a null argument fails while unboxing, and any other
                // type fails the cast.
                final boolean p1 = (Boolean) o;
                return AddNewRecipientFormKt$AddNewRecipientForm$3$1$1.a(callback, provider, p1);
            }
            default: {
                // Any non-zero selector needs a Country, though a null reference passes this cast
                // and reaches b as null.
                final Country p1 = (Country) o;
                return AddNewRecipientFormKt$AddNewRecipientForm$3$1$1.b(callback, provider, p1);
            }
        }
    }
}
