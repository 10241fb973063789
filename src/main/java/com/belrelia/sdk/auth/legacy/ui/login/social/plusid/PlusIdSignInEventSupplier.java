/*
 * Returns the shared GoBack effect instance, so every call yields the same object.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social.plusid;

import kotlin.jvm.functions.Function0;

public final class PlusIdSignInEventSupplier implements Function0<Object> {
    @Override
    public final Object invoke() {
        return PlusIdSignInContract.Effect.GoBack.INSTANCE;
    }
}
