package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicketTransfer

/** A transfer of an order, for its details screen. */
data class TransferDetailsArgs(val order: AXSOrder, val transfer: AXSTicketTransfer)

/** A resale listing of an order, for its details screen. */
data class ListingDetailsArgs(val order: AXSOrder, val listing: AXSOfferListing)
