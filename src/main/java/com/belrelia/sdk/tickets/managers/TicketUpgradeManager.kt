package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData

/** Ticket upgrades ("true upgrades") of orders. */
class TicketUpgradeManager(private val featureFlagManager: FeatureFlagManager) : BaseManager() {
    /** Whether the order's tickets can be upgraded: it has an upgrade page and the region has true upgrades on. */
    fun isTrueUpgradeOrder(order: AXSOrder): Boolean =
        order.upgradeUrl != null && featureFlagManager.getFeatureData(FeatureFlag.TrueUpgrade::class).orEmpty().contains(AXSRegionData.current)
}
