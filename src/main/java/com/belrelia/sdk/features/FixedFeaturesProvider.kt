package com.belrelia.sdk.features

/** Features the host app switches on itself, whatever the regions service says. */
class FixedFeaturesProvider(val enabledFeatures: List<FeatureFlag<*>> = emptyList())
