package com.belrelia.sdk.events.managers

import com.belrelia.sdk.shared.models.AXSEvent

/** Reads an event's ticketing status. */
object EventStatusManager {
    /** Whether the event changed since the sale: the service gives a ticketing status only then. */
    fun hasExtraStatus(event: AXSEvent): Boolean = !event.ticketingStatus.isNullOrBlank()
}
