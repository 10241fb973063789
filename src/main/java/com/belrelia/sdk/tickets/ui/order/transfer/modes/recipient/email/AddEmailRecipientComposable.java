/*
 * Wraps a recipient list, a recipient, a callback and an index as a kotlin Function2. It forwards
 * them, with the two invoke arguments appended, to AddEmailRecipientModeKt.p when selector is 0
 * and to AddEmailRecipientModeKt.m for any other value. No field changes after construction, so
 * one instance can be invoked any number of times with the same captured values.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.belrelia.sdk.shared.models.AXSTransferRecipient;

import d0.m;

import java.util.List;

public final class AddEmailRecipientComposable implements Function2<Object, Object, Object> {
    // Picks which composable invoke() runs
    public final int selector;
    public final List list;
    public final AXSTransferRecipient recipient;
    public final Function1<Object, Object> callback;
    public final int index;

    public AddEmailRecipientComposable(List list, AXSTransferRecipient recipient, Function1<Object, Object> callback, int index, int selector) {
        this.selector = selector;
        this.list = list;
        this.recipient = recipient;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        m p1 = (m) o1;
        // Unboxing o2 throws NullPointerException if it is null, and a non-Integer throws
        // ClassCastException, before either target runs.
        int p2 = (Integer) o2;
        switch (selector) {
            case 0: {
                final Function1<Object, Object> callback = this.callback;
                final int index = this.index;
                return AddEmailRecipientModeKt.p(list, recipient, callback, index, p1, p2);
            }
            default: {
                final Function1<Object, Object> callback = this.callback;
                final int index = this.index;
                return AddEmailRecipientModeKt.m(list, recipient, callback, index, p1, p2);
            }
        }
    }
}
