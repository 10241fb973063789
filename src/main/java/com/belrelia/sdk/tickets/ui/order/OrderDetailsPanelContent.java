/*
 * Captures everything needed to draw the order details panel and replays it later through a
 * two-argument invoke: the state, a state source, a set of event callbacks and three integer flag
 * words. Invoke receives an m value and an Integer from its caller, unboxes the integer, and
 * passes it with every stored field to orderDetailsPanel. The constructor's parameter order is the
 * same as that call's argument order. All fields are final, so each invoke replays exactly the
 * arguments given at construction.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ci.i_2;

import d0.m;

public final class OrderDetailsPanelContent implements Function2<Object, Object, Object> {
    public final Function1<Object, Object> onEvent;
    public final Function1<Object, Object> onTextAction;
    public final Function1<Object, Object> onLinkAction;
    public final Function1<Object, Object> onTicketAction;
    public final Function1<Object, Object> onNavigate;
    public final Function0<Object> onDismiss;
    public final Function0<Object> onRetry;
    public final Function1<Object, Object> onOrderAction;
    public final Function1<Object, Object> onMessage;
    public final Function0<Object> onClose;
    public final OrderDetailsContract.State state;
    public final i_2 stateSource;
    /**
     * Changed, changed1 and defaults go to orderDetailsPanel in that order, right after onClose
     * and before the m value and the unboxed integer.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public OrderDetailsPanelContent(OrderDetailsContract.State state, Function1<Object, Object> onEvent, i_2 stateSource, Function1<Object, Object> onTextAction, Function1<Object, Object> onLinkAction, Function1<Object, Object> onTicketAction, Function0<Object> onDismiss, Function1<Object, Object> onOrderAction, Function1<Object, Object> onNavigate, Function1<Object, Object> onMessage, Function0<Object> onRetry, Function0<Object> onClose, int changed, int changed1, int defaults) {
        this.state = state;
        this.onEvent = onEvent;
        this.stateSource = stateSource;
        this.onTextAction = onTextAction;
        this.onLinkAction = onLinkAction;
        this.onTicketAction = onTicketAction;
        this.onDismiss = onDismiss;
        this.onOrderAction = onOrderAction;
        this.onNavigate = onNavigate;
        this.onMessage = onMessage;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m composer = (m) obj;
        // Obj2 must be a non-null Integer: a null fails on unboxing with NullPointerException and
        // any other type with ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        int i = this.changed1;
        int i2 = this.defaults;
        // Argument order here follows the constructor, not the field declarations (stateSource
        // goes third, for example), so reordering fields is harmless but reordering these
        // arguments is not.
        return OrderDetailsScreenKt.orderDetailsPanel(this.state, this.onEvent, this.stateSource, this.onTextAction, this.onLinkAction, this.onTicketAction, this.onDismiss, this.onOrderAction, this.onNavigate, this.onMessage, this.onRetry, this.onClose, this.changed, i, i2, composer, intValue);
    }
}
