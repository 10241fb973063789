/*
 * Captures an enabled flag and an index, and on each invoke passes both, along with the two invoke
 * arguments, to AddTextRecipientModeKt.g.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text;

import kotlin.jvm.functions.Function2;

import d0.m;

public final class AddTextRecipientComposable implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final int index;

    /**
     * The parameter order is index then enabled, the reverse of the order g receives them in, so
     * positional callers must not swap them.
     */
    public AddTextRecipientComposable(int index, boolean enabled) {
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        m p1 = (m) o1;
        final int p2 = (Integer) o2;
        return AddTextRecipientModeKt.g(enabled, index, p1, p2);
    }
}
