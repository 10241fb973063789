/*
 * Captures nothing but variant. Variant 0 casts the argument to NotificationSettingsContract.Event
 * for NotificationSettingsScreenKt.d, and any other value casts it to a State for
 * NotificationSettingsViewModel.i, so the argument type must match the variant.
 */
package com.belrelia.sdk.account.ui.settings.notifications;

import kotlin.jvm.functions.Function1;

public final class NotificationEventHandler implements Function1<Object, Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;

    public NotificationEventHandler(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return NotificationSettingsScreenKt.d((NotificationSettingsContract.Event) obj);
            default:
                return NotificationSettingsViewModel.i((NotificationSettingsContract.State) obj);
        }
    }
}
