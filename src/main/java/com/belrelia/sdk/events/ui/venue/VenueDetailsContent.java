package com.belrelia.sdk.events.ui.venue;

import Ag.k_2;

import H.x_2;

import com.belrelia.sdk.shared.models.AXSVenue;

import d0.S0_2;
import d0.a0_2;
import N2.c_2;

/**
 * Captures everything VenueContent needs so it can run later inside a column scope; all fields are
 * fixed at construction.
 */
public final class VenueDetailsContent implements k_2 {
    public final c_2 host;
    public final int index;
    public final a0_2 state;
    public final float value;
    public final AXSVenue venue;
    public final S0_2 holder;
    public final k_2 firstCallback;
    public final k_2 secondCallback;
    public final k_2 thirdCallback;

    /**
     * The three callbacks are forwarded in the same order to VenueContent, so swapping constructor
     * arguments silently swaps their roles.
     */
    public VenueDetailsContent(c_2 host, int i, a0_2 state, float f, AXSVenue venue, S0_2 holder, k_2 firstCallback, k_2 secondCallback, k_2 thirdCallback) {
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

    @Override // Ag.k_2
    public final Object invoke(Object obj) {
        // The only runtime input is the column scope; everything else comes from captured state.
        x_2 columnScope = (x_2) obj;
        return VenueDetailsScreenKt.VenueContent(this.host, this.index, this.state, this.value, this.venue, this.holder, this.firstCallback, this.secondCallback, this.thirdCallback, columnScope);
    }
}
