/*
 * Decides whether the user's barcode is branded. A client ID becomes a Branding only when the
 * BrandBarcode feature data lists the current region. A null ID, or missing feature data, gives
 * null.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSRegionData

/** The branding of the user's barcode: their AXS client's, where the region brands barcodes. */
class BrandingManager(private val featureFlagManager: FeatureFlagManager) : BaseManager() {
    /**
     * Holds the client ID passed to getBranding, unchanged.
     */
    data class Branding(val clientId: String)

    /** The client's branding, or null without a client or where the region's barcodes are not branded. */
    fun getBranding(clientId: String?): Branding? = clientId
        ?.takeIf { featureFlagManager.getFeatureData(FeatureFlag.BrandBarcode::class).orEmpty().contains(AXSRegionData.current) }
        ?.let(::Branding)
}
