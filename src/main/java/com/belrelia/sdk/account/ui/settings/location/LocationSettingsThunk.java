package com.belrelia.sdk.account.ui.settings.location;

import Ag.a_2;
import Ag.k_2;

import android.content.Context;

/**
 * Runs one of three no-argument bodies chosen by variant; captured must match the type that
 * variant casts it to.
 */
public final class LocationSettingsThunk implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object captured;

    public LocationSettingsThunk(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 need a k_2 in captured, or the cast throws ClassCastException.
                return HomeLocationScreenKt$UI$5.b((k_2) this.captured);
            case 1:
                return HomeLocationScreenKt$UI$5.c((k_2) this.captured);
            default:
                // Any variant other than 0 or 1 lands here, so captured must then be a Context.
                return LocationSettingsScreen.c((Context) this.captured);
        }
    }
}
