/*
 * Defers one of two screen calls until invoke runs. Variant 0 passes the captured Context and a0_2
 * holder to NotificationSettingsScreen.a, and any other value passes the same pair to
 * NotificationsSetupScreen.c.
 */
package com.belrelia.sdk.account.ui.settings.notifications;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreen;

import d0.a0_2;

public final class NotificationSettingsThunk implements Function0<Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final a0_2 holder;
    public final Context context;

    /**
     * The variant comes last among the parameters, yet it is the only one that decides the branch;
     * both branches receive context and holder unchanged.
     */
    public NotificationSettingsThunk(Context context, a0_2 holder, int i) {
        this.variant = i;
        this.context = context;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NotificationSettingsScreen.a(this.context, this.holder);
            default:
                return NotificationsSetupScreen.c(this.context, this.holder);
        }
    }
}
