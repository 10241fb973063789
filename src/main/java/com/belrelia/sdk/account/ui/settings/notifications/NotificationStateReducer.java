/*
 * Carries a notification type and an enabled flag and passes them, together with the state given
 * to invoke, to a view-model function. Variant 0 uses NotificationSettingsViewModel.m with a
 * NotificationSettingsContract.State, and any other value uses NotificationsSetupViewModel.k with
 * a NotificationsSetupContract.State.
 */
package com.belrelia.sdk.account.ui.settings.notifications;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.auth.models.AXSNotificationType;
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupContract;
import com.belrelia.sdk.auth.ui.notifications.NotificationsSetupViewModel;

public final class NotificationStateReducer implements Function1<Object, Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;
    public final AXSNotificationType notificationType;
    public final boolean enabled;

    /**
     * The boolean is stored as enabled and the trailing int as variant; both branches pass type
     * and flag ahead of the state.
     */
    public NotificationStateReducer(AXSNotificationType notificationType, boolean z, int i) {
        this.variant = i;
        this.notificationType = notificationType;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // A state from the other contract throws ClassCastException here, so the variant
                // must match the state type supplied.
                NotificationSettingsContract.State state = (NotificationSettingsContract.State) obj;
                return NotificationSettingsViewModel.m(this.notificationType, this.enabled, state);
            default:
                NotificationsSetupContract.State state2 = (NotificationsSetupContract.State) obj;
                return NotificationsSetupViewModel.k(this.notificationType, this.enabled, state2);
        }
    }
}
