/*
 * Routes a single argument to one of three handlers chosen by classId. The id is fixed at
 * construction, so one instance always forwards to the same handler.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function1;

import android.webkit.WebView;

import com.belrelia.sdk.auth.models.AXSPlusIdUser;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class AuthWebViewFunction implements Function1 {
    public final int classId;

    public AuthWebViewFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return AuthDialogKt.handleWebView((WebView) obj);
            case 1:
                return PlusIdDialogKt.handleUser((AXSPlusIdUser) obj);
            // Ids other than 0 and 1 fall through here and expect a WebView argument.
            default:
                return SocialSignInScreenKt.handleWebView((WebView) obj);
        }
    }
}
