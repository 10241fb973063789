package com.belrelia.sdk.auth.legacy.ui.login.social.plusid;

import functions.ActionCallback;

public final class PlusIdSignInEventSupplier implements ActionCallback {
    @Override
    public final Object invoke() {
        // Has no id; always produces the plus-id sign-in effect.
        return PlusIdSignInContract.Effect.GoBack.INSTANCE;
    }
}
