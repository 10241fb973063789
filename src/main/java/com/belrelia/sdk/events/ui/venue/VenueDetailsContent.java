/*
 * Captures nine values when built and, when invoked with one argument, casts that argument to x_2
 * and passes it to VenueDetailsScreenKt.VenueContent. The argument goes last, after every captured
 * value in constructor order, and VenueContent's result is returned as is. Nothing is checked or
 * copied on the way, so the captured references reach VenueContent exactly as stored, and an
 * argument of any other type fails the cast with ClassCastException.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function1;

import H.x_2;

import com.belrelia.sdk.shared.models.AXSVenue;

import d0.S0_2;
import d0.a0_2;
import N2.c_2;

public final class VenueDetailsContent implements Function1<Object, Object> {
    public final c_2 host;
    public final int index;
    public final a0_2 state;
    public final float value;
    public final AXSVenue venue;
    public final S0_2 holder;
    public final Function1<Object, Object> firstCallback;
    public final Function1<Object, Object> secondCallback;
    public final Function1<Object, Object> thirdCallback;

    public VenueDetailsContent(c_2 host, int i, a0_2 state, float f, AXSVenue venue, S0_2 holder, Function1<Object, Object> firstCallback, Function1<Object, Object> secondCallback, Function1<Object, Object> thirdCallback) {
        this.host = host;
        this.index = i;
        this.state = state;
        this.value = f;
        this.venue = venue;
        this.holder = holder;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument passes this cast and reaches VenueContent as null.
        x_2 columnScope = (x_2) obj;
        return VenueDetailsScreenKt.VenueContent(this.host, this.index, this.state, this.value, this.venue, this.holder, this.firstCallback, this.secondCallback, this.thirdCallback, columnScope);
    }
}
