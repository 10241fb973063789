package com.belrelia.sdk.account.ui.settings.location;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

/**
 * Runs one of three no-argument bodies chosen by variant; captured must match the type that
 * variant casts it to.
 */
public final class LocationSettingsThunk implements Function0<Object> {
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
                // Variants 0 and 1 need a Function1 in captured, or the cast throws ClassCastException.
                return HomeLocationScreenKt$UI$5.b((Function1<Object, Object>) this.captured);
            case 1:
                return HomeLocationScreenKt$UI$5.c((Function1<Object, Object>) this.captured);
            default:
                // Any variant other than 0 or 1 lands here, so captured must then be a Context.
                return LocationSettingsScreen.c((Context) this.captured);
        }
    }
}
