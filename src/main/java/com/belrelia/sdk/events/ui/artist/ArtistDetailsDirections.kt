/*
 * Builds the navigation directions leaving the artist details screen, each wrapping one navigate
 * call in navDirection. It leads to another artist's details with the artist as argument, to event
 * details with the event wrapped in EventArgs, or to sign-up with no argument.
 */
package com.belrelia.sdk.events.ui.artist

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.auth.auth
import com.belrelia.sdk.events.events
import com.belrelia.sdk.events.navigation.EventArgs
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.ui.navigation.NavDirections

class ArtistDetailsDirections : NavDirections() {
    fun artist(artist: AXSArtist) = navDirection {
        navigate(AXSSdk.events.navigation.artistDetails, artist)
    }

    fun event(event: AXSEvent) = navDirection {
        navigate(AXSSdk.events.navigation.eventDetails, EventArgs(event))
    }

    fun signUp() = navDirection {
        navigate(AXSSdk.auth.ui.signUp)
    }
}
