/*
 * Stateless Function0 in which selector 0 returns AddNewRecipientFormKt.a() and any other value
 * returns AddTextRecipientModeKt.n(), so every result comes from those calls alone.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function0;

public final class AddTextRecipientSupplier implements Function0<Object> {
    // Picks which lambda body invoke() runs
    public final int selector;

    public AddTextRecipientSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return AddNewRecipientFormKt.a();
            default: return AddTextRecipientModeKt.n();
        }
    }
}
