/*
 * Holds the full argument set for the order details content and replays it through a two-argument
 * invoke. That set covers the order, the banner and pager states, the item list, two display
 * flags, a title, the action and navigation callbacks, and two integer flag words. Invoke takes an
 * m value and a boxed Integer from its caller and forwards them after all stored values to
 * orderDetailsContent. The constructor's parameter order matches that call's order rather than the
 * field declaration order, so adding a value means changing the constructor, the field and the
 * call together.
 */
package com.belrelia.sdk.tickets.ui.order;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import J.I_2;

import com.belrelia.sdk.shared.models.AXSOrder;
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState;
import com.belrelia.sdk.ui.widgets.custom.PagerIndicatorState;

import d0.m;

import java.util.List;

public final class OrderDetailsScreenContent implements Function2<Object, Object, Object> {
    public final boolean enabled;
    /**
     * A raw List, so its element type is not checked here and orderDetailsContent receives it
     * as-is.
     */
    public final List items;
    public final I_2 pagerState;
    public final AXSOrder order;
    public final PagerIndicatorState pagerIndicatorState;
    public final Function1<Object, Object> onItemAction;
    public final Function1<Object, Object> onOrderAction;
    public final Function1<Object, Object> onTextAction;
    public final Function1<Object, Object> onLinkAction;
    public final Function1<Object, Object> onNavigate;
    public final String title;
    public final AxsBannerState bannerState;
    public final OrderDetailsContract.State state;
    public final boolean visible;
    /**
     * Passed as the two integers just before the m value, changed first and then defaults.
     */
    public final int changed;
    public final int defaults;

    public OrderDetailsScreenContent(AXSOrder order, boolean enabled, Function1<Object, Object> onOrderAction, AxsBannerState bannerState, OrderDetailsContract.State state, List items, Function1<Object, Object> onItemAction, I_2 pagerState, PagerIndicatorState pagerIndicatorState, boolean visible, String title, Function1<Object, Object> onTextAction, Function1<Object, Object> onLinkAction, Function1<Object, Object> onNavigate, int changed, int defaults) {
        this.order = order;
        this.enabled = enabled;
        this.onOrderAction = onOrderAction;
        this.bannerState = bannerState;
        this.state = state;
        this.items = items;
        this.onItemAction = onItemAction;
        this.pagerState = pagerState;
        this.pagerIndicatorState = pagerIndicatorState;
        this.visible = visible;
        this.title = title;
        this.onTextAction = onTextAction;
        this.onLinkAction = onLinkAction;
        this.onNavigate = onNavigate;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m composer = (m) obj;
        // Unboxing requires obj2 to be a non-null Integer, otherwise a NullPointerException or
        // ClassCastException is thrown before the call is made.
        int intValue = ((Integer) obj2).intValue();
        int i = this.changed;
        int i2 = this.defaults;
        return OrderDetailsScreenKt.orderDetailsContent(this.order, this.enabled, this.onOrderAction, this.bannerState, this.state, this.items, this.onItemAction, this.pagerState, this.pagerIndicatorState, this.visible, this.title, this.onTextAction, this.onLinkAction, this.onNavigate, i, i2, composer, intValue);
    }
}
