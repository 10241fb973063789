/*
 * Pairs a captured value with the invoke argument and forwards both to a handler picked by
 * classId. The captured value's type must match that handler.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function1;

import android.net.Uri;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class PlusIdConfigAdapter implements Function1 {
    public final int classId;
    public final Object captured;

    public PlusIdConfigAdapter(int classId, Object captured) {
        this.classId = classId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlusIdDialogKt$configurePlusId$1.configure((String) this.captured, (PlusIdDialogKt$configurePlusId$1) obj);
            // Every id except 0 treats captured as a SocialSignInViewModel and the argument as a
            // Uri, and a wrong type throws ClassCastException.
            default:
                return SocialSignInScreenKt.handleRedirectUri((SocialSignInViewModel) this.captured, (Uri) obj);
        }
    }
}
