/*
 * Two-argument function that forwards the captured CommunicationInfo and index, plus its own m and
 * Integer arguments, to one of four static functions chosen by variant. Values 0 and 1 go to
 * NotificationSettingsScreenKt, while 2 and any other value go to NotificationsSetupScreenKt.
 */
package com.belrelia.sdk.account.ui.settings.notifications;

import kotlin.jvm.functions.Function2;

import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupScreenKt;

import d0.m;

public final class NotificationComposableLambda implements Function2<Object, Object, Object> {
    public final AXSUserProfile.CommunicationInfo communicationInfo;
    public final int index;
    // Selects which lambda body invoke() runs.
    public final int variant;

    /**
     * The first int is stored as index and the second as variant, so swapping them at a call site
     * silently picks another branch.
     */
    public NotificationComposableLambda(AXSUserProfile.CommunicationInfo communicationInfo, int i, int i2) {
        this.variant = i2;
        this.communicationInfo = communicationInfo;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 is unboxed with intValue, so a null there throws NullPointerException
                // before the call is made.
                return NotificationSettingsScreenKt.e(this.communicationInfo, this.index, (m) obj, ((Integer) obj2).intValue());
            case 1:
                return NotificationSettingsScreenKt.f(this.communicationInfo, this.index, (m) obj, ((Integer) obj2).intValue());
            case 2:
                return NotificationsSetupScreenKt.k(this.communicationInfo, this.index, (m) obj, ((Integer) obj2).intValue());
            default:
                return NotificationsSetupScreenKt.h(this.communicationInfo, this.index, (m) obj, ((Integer) obj2).intValue());
        }
    }
}
