/*
 * Builds navigation directions from the venue screen to an event's details. The event is wrapped
 * in EventArgs and sent to the eventDetails destination of the events navigation.
 */
package com.belrelia.sdk.events.ui.venue

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.NavDirections

class VenueDetailsDirections : NavDirections() {

    /**
     * The returned direction is invoked with a controller to run the navigate call, as the
     * companion's openEventDetails does.
     */
    fun event(event: AXSEvent) = navDirection {
        navigate(AXSSdk.events.navigation.eventDetails, EventArgs(event))
    }

    companion object {
        // The event direction run on a controller, as VenueDetailsNavigation calls it.
        @JvmStatic
        fun openEventDetails(event: AXSEvent, controller: AxsNavHostController): Any = VenueDetailsDirections().event(event)(controller)
    }
}
