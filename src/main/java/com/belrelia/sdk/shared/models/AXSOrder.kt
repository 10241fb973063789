package com.belrelia.sdk.shared.models

/**
 * A ticket order of the signed-in user, addressed in routes by its unique order id.
 */
data class AXSOrder(val uniqueOrderId: String, val event: AXSEvent)
