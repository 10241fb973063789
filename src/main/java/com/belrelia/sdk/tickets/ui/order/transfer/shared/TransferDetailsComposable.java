/*
 * Bundles the fourteen values TransferDetailsKt.g takes before its last two parameters, so g can
 * be passed around as a kotlin Function2 that supplies only those final two. Every field is final
 * and set once in the constructor, so each invoke passes the same captured values, and only the
 * two invoke arguments change between calls.
 */
package com.belrelia.sdk.tickets.ui.order.transfer.shared;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.belrelia.sdk.shared.models.AXSTicketTransfer;

import d0.m;

import java.util.List;

import p0.q_2;

public final class TransferDetailsComposable implements Function2<Object, Object, Object> {
    public final int index1;
    public final int index2;
    public final q_2 rowState;
    public final boolean enabled;
    public final List recipients;
    public final AXSTicketTransfer transfer;
    public final Function2<Object, Object, Object> onEvent;
    public final Function0<Object> leftAction;
    public final Function0<Object> rightAction;
    public final Function1<Object, Object> onSubmit;
    public final Function2<Object, Object, Object> content;
    public final int flags1;
    public final int flags2;
    public final int flags3;

    /**
     * The parameter order matches both the field order and the order of g's leading arguments, so
     * a change to g's signature needs the same reordering here and in invoke.
     */
    public TransferDetailsComposable(final int index1, final int index2, final q_2 rowState, final boolean enabled, final List recipients, final AXSTicketTransfer transfer, final Function2<Object, Object, Object> onEvent, final Function0<Object> leftAction, final Function0<Object> rightAction, final Function1<Object, Object> onSubmit, final Function2<Object, Object, Object> content, final int flags1, final int flags2, final int flags3) {
        this.index1 = index1;
        this.index2 = index2;
        this.rowState = rowState;
        this.enabled = enabled;
        this.recipients = recipients;
        this.transfer = transfer;
        this.onEvent = onEvent;
        this.leftAction = leftAction;
        this.rightAction = rightAction;
        this.onSubmit = onSubmit;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        m p1 = (m) o1;
        // A null or non-Integer second argument fails here, before g is called, and a wrong first
        // argument fails on the cast just above.
        final int p2 = (Integer) o2;
        // Argument order must match g's signature exactly. Several of these values share a type,
        // int or Function0, so a swap would still compile but pass the wrong value.
        return TransferDetailsKt.g(index1, index2, rowState, enabled, recipients, transfer, onEvent, leftAction, rightAction, onSubmit, content, flags1, flags2, flags3, p1, p2);
    }
}
