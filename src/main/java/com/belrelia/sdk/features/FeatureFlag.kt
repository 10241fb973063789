/*
 * Each flag is a subclass that carries its typed payload in data. Flags scoped to regions or
 * contexts hold a set, the Apple registration flag holds a text, and flags with nothing to carry
 * are singletons holding Unit.
 */
package com.belrelia.sdk.features

import com.belrelia.sdk.shared.models.AXSRegionData

/** A feature that is switched on, with the data it carries (the regions or texts it applies to). */
sealed class FeatureFlag<Data>(val data: Data) {
    class AppleRegistration(message: String) : FeatureFlag<String>(message)

    class BrandBarcode(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    class HideSellButton(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    class RestrictedETicketContexts(contexts: Set<String>) : FeatureFlag<Set<String>>(contexts)

    class TrueUpgrade(regions: Set<AXSRegionData>) : FeatureFlag<Set<AXSRegionData>>(regions)

    /**
     * A singleton, so every reference to this flag is the same instance.
     */
    object RootDetection : FeatureFlag<Unit>(Unit)

    object TransferToText : FeatureFlag<Unit>(Unit)

    object DayOfEventPopup : FeatureFlag<Unit>(Unit)

    object WebLogin : FeatureFlag<Unit>(Unit)
}
