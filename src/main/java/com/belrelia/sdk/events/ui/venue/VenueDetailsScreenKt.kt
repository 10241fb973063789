@file:JvmName("VenueDetailsScreenKt")

package com.belrelia.sdk.events.ui.venue

import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.navigation.NavDirection

/** The direction to an event of the venue's list. */
fun navigateToEvent(event: AXSEvent, directions: VenueDetailsDirections): NavDirection = directions.event(event)

/** The venue's retry through the screen's event callback. */
fun loadVenue(onEvent: (VenueDetailsContract.Event) -> Any?): Any? = onEvent(VenueDetailsContract.Event.Reload)

/** An event's callback with the event bound, run later (VenueDetailsDeferred). */
fun loadUpcoming(onEvent: (AXSEvent) -> Any?, event: AXSEvent): Any? = onEvent(event)

/** A venue's callback with the venue bound, run later (VenueDetailsDeferred). */
fun loadVenueDetails(onVenue: (AXSVenue) -> Any?, venue: AXSVenue): Any? = onVenue(venue)

/** A text's callback, handed the text (VenueDetailsEventAction, variant 0). */
fun dispatchLookup(onText: (String) -> Any?, text: String): Any? = onText(text)

/** An event's callback, handed the event (VenueDetailsEventAction, variant 1). */
fun dispatchEvent(onEvent: (AXSEvent) -> Any?, event: AXSEvent): Any? = onEvent(event)
