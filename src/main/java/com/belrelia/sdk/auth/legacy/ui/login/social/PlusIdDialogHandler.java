/*
 * Binds a PlusIdDialog instance to a Function1 so the dialog's static handlers can be passed as
 * callbacks. classId picks the WebView handler for 0 and the user handler for any other id.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function1;

import android.webkit.WebView;

import com.belrelia.sdk.auth.models.AXSPlusIdUser;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class PlusIdDialogHandler implements Function1 {
    public final int classId;
    /**
     * Passed as the first argument to whichever handler runs.
     */
    public final PlusIdDialog dialog;

    public PlusIdDialogHandler(PlusIdDialog dialog, int classId) {
        this.classId = classId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlusIdDialog.handleWebView(this.dialog, (WebView) obj);
            default:
                return PlusIdDialog.handleUser(this.dialog, (AXSPlusIdUser) obj);
        }
    }
}
