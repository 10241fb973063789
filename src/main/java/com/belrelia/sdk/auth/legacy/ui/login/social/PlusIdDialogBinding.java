/*
 * Forwards a WebView or an AXSPlusIdUser to the dialog's event handlers, together with the
 * callback and action captured at construction, choosing the handler by classId.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.webkit.WebView;

import com.belrelia.sdk.auth.models.AXSPlusIdUser;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class PlusIdDialogBinding implements Function1 {
    public final int classId;
    public final Function1 callback;
    public final Function0<Object> action;

    /**
     * The constructor takes classId last, and callback and action are passed on to the handler on
     * each invoke.
     */
    public PlusIdDialogBinding(Function1 callback, Function0<Object> action, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return PlusIdDialogKt.handleWebViewEvent(this.callback, this.action, (WebView) obj);
            // Any id other than 0 expects an AXSPlusIdUser argument.
            default:
                return PlusIdDialogKt.handleUserEvent(this.callback, this.action, (AXSPlusIdUser) obj);
        }
    }
}
