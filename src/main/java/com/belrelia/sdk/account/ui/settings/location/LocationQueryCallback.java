/*
 * Function1 that takes a HomeLocationContract.State and returns what its withLocations gives for
 * the list captured at construction. Case 0 and the default run the same call, so every variant
 * value yields the same result.
 */
package com.belrelia.sdk.account.ui.settings.location;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class LocationQueryCallback implements Function1<Object, Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final List locations;

    public LocationQueryCallback(List list, int i) {
        this.variant = i;
        this.locations = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((HomeLocationContract.State) obj).withLocations(this.locations);
            default:
                return ((HomeLocationContract.State) obj).withLocations(this.locations);
        }
    }
}
