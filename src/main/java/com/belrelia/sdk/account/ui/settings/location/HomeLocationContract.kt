package com.belrelia.sdk.account.ui.settings.location

import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

object HomeLocationContract {
    /** The home location set, the last search and the places it found (or why it found none). */
    data class State(
        val homeLocation: AXSLocation? = null,
        val query: String = "",
        val locations: List<AXSLocation> = emptyList(),
        val isLoading: Boolean = false,
        val error: String? = null,
    ) : UIState {
        /** The places a search found, its load over (LocationQueryCallback). */
        fun withLocations(locations: List<AXSLocation>) = copy(locations = locations, isLoading = false, error = null)
    }

    sealed class Event : UIEvent {
        data class Search(val query: String) : Event()
        object LoadNearby : Event()
        data class Select(val location: AXSLocation) : Event()
    }
}
