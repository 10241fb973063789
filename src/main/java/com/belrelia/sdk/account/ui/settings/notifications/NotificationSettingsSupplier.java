/*
 * No-argument function with no captured data that returns the result of one static call picked by
 * variant. Values 0, 1 and 2 each select a fixed call, and every other value, negatives included,
 * falls to NotificationSettingsViewModel.k.
 */
package com.belrelia.sdk.account.ui.settings.notifications;

import kotlin.jvm.functions.Function0;

public final class NotificationSettingsSupplier implements Function0<Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;

    public NotificationSettingsSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NotificationSettingsViewModel$save$5.a();
            case 1:
                return NotificationSettingsScreenKt.b();
            case 2:
                return NotificationSettingsScreenKt.a();
            default:
                return NotificationSettingsViewModel.k();
        }
    }
}
