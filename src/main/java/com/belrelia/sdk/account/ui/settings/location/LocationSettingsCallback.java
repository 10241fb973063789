/*
 * Routes a one-argument call to one of three static functions picked by variant, passing the
 * captured object and the argument. Variant 0 expects a Function1 and a String, 1 an Event and a
 * State, and any other value a HomeLocationViewModel and a B_2.
 */
package com.belrelia.sdk.account.ui.settings.location;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.B_2;

public final class LocationSettingsCallback implements Function1<Object, Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final Object captured;

    public LocationSettingsCallback(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return HomeLocationScreenKt$UI$5.a((Function1<Object, Object>) this.captured, (String) obj);
            case 1:
                return HomeLocationViewModel.j((HomeLocationContract.Event) this.captured, (HomeLocationContract.State) obj);
            default:
                return LocationSettingsScreen.a((HomeLocationViewModel) this.captured, (B_2) obj);
        }
    }
}
