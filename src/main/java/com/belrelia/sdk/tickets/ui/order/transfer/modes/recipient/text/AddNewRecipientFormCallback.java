package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import Ag.k_2;

import com.belrelia.sdk.models.Country;
import com.belrelia.sdk.ui.providers.BottomSheetProvider;

/**
 * One k_2 that serves two form callbacks; the selector fixes which type invoke() expects as its
 * argument.
 */
public final class AddNewRecipientFormCallback implements k_2 {
    // Picks which lambda body invoke() runs
    public final int selector;
    public final k_2 callback;
    public final BottomSheetProvider provider;

    public AddNewRecipientFormCallback(k_2 callback, BottomSheetProvider bottomSheetProvider, int selector) {
        this.selector = selector;
        this.callback = callback;
        provider = bottomSheetProvider;
    }

    @Override
    public final Object invoke(Object o) {
        // Selector 0 needs a non-null Boolean and any other value needs a Country; a wrong type
        // throws ClassCastException.
        switch (selector) {
            case 0: {
                final boolean p1 = (Boolean) o;
                return AddNewRecipientFormKt$AddNewRecipientForm$3$1$1.a(callback, provider, p1);
            }
            default: {
                final Country p1 = (Country) o;
                return AddNewRecipientFormKt$AddNewRecipientForm$3$1$1.b(callback, provider, p1);
            }
        }
    }
}
