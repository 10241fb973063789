package com.belrelia.sdk.features;

import Ag.k_2;

import com.belrelia.sdk.regions.models.AXSLegalData;

/**
 * Variant 0 reads the feature as a non-blank string, any other as a non-empty set; both use the
 * captured callback on AXSLegalData.
 */
public final class FeatureFlagAction implements k_2 {
    public final int variant;
    public final k_2 callback;

    public FeatureFlagAction(int i, k_2 callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override // Ag.k_2
    public final Object invoke(Object obj) {
        // Values other than 0 never fail; they fall to the set check.
        switch (this.variant) {
            case 0:
                return FeatureFlagManager.Feature.nonBlankString(this.callback, (AXSLegalData) obj);
            default:
                return FeatureFlagManager.Feature.nonEmptySet(this.callback, (AXSLegalData) obj);
        }
    }
}
