/*
 * Pairs a callback with a FeatureFlagManager.Feature helper: on invocation the argument is cast to
 * AXSLegalData and passed with the callback to nonBlankString for variant 0 or to nonEmptySet for
 * any other variant.
 */
package com.belrelia.sdk.features;

import kotlin.jvm.functions.Function1;

import com.belrelia.sdk.regions.models.AXSLegalData;

public final class FeatureFlagAction implements Function1<Object, Object> {
    public final int variant;
    public final Function1<Object, Object> callback;

    public FeatureFlagAction(int i, Function1<Object, Object> callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return FeatureFlagManager.Feature.nonBlankString(this.callback, (AXSLegalData) obj);
            default:
                return FeatureFlagManager.Feature.nonEmptySet(this.callback, (AXSLegalData) obj);
        }
    }
}
