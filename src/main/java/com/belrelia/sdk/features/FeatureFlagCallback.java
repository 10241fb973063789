/*
 * Binds a FeatureFlagManager instance and, given an AXSLegalData, calls
 * FeatureFlagManager.isWebLoginAllowed for variant 0 or isTransferToTextAllowed otherwise, passing
 * the bound manager first and returning that call's result.
 */
package com.belrelia.sdk.features;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.regions.models.AXSLegalData;

public final class FeatureFlagCallback implements Function1<Object, Object> {
    public final int variant;
    public final FeatureFlagManager manager;

    public FeatureFlagCallback(FeatureFlagManager featureFlagManager, int i) {
        this.variant = i;
        this.manager = featureFlagManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FeatureFlagManager.isWebLoginAllowed(this.manager, (AXSLegalData) obj);
            default:
                return FeatureFlagManager.isTransferToTextAllowed(this.manager, (AXSLegalData) obj);
        }
    }
}
