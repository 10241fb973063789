package com.belrelia.sdk.tickets.ui.order;

import Ag.k_2;

import ci.i_2;

import d0.m;

/**
 * Holds every argument of the order details panel call, including two change masks, for replay
 * with a new composer.
 */
public final class OrderDetailsPanelContent implements Ag.n_2 {
    public final k_2 onEvent;
    public final k_2 onTextAction;
    public final k_2 onLinkAction;
    public final k_2 onTicketAction;
    public final k_2 onNavigate;
    public final Ag.a_2 onDismiss;
    public final Ag.a_2 onRetry;
    public final k_2 onOrderAction;
    public final k_2 onMessage;
    public final Ag.a_2 onClose;
    public final OrderDetailsContract.State state;
    public final i_2 stateSource;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Callback parameters are in target-call order, which differs from field declaration order;
     * keep new ones aligned with the call.
     */
    public OrderDetailsPanelContent(OrderDetailsContract.State state, k_2 onEvent, i_2 stateSource, k_2 onTextAction, k_2 onLinkAction, k_2 onTicketAction, Ag.a_2 onDismiss, k_2 onOrderAction, k_2 onNavigate, k_2 onMessage, Ag.a_2 onRetry, Ag.a_2 onClose, int changed, int changed1, int defaults) {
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
        int intValue = ((Integer) obj2).intValue();
        int i = this.changed1;
        int i2 = this.defaults;
        // changed and changed1 are separate masks and go in that order before defaults.
        return OrderDetailsScreenKt.orderDetailsPanel(this.state, this.onEvent, this.stateSource, this.onTextAction, this.onLinkAction, this.onTicketAction, this.onDismiss, this.onOrderAction, this.onNavigate, this.onMessage, this.onRetry, this.onClose, this.changed, i, i2, composer, intValue);
    }
}
