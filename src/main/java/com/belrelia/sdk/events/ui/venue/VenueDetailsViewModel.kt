package com.belrelia.sdk.events.ui.venue

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.belrelia.sdk.events.managers.DetailsManager
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.discovery.AXSSearchEvent
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** A venue's page: the venue with id [venueId] from the discovery service, and its events page by page. */
class VenueDetailsViewModel internal constructor(
    private val venueId: String?,
    private val detailsManager: DetailsManager,
    pagedEventsManager: PagedEventsManager,
) : BaseViewModel<VenueDetailsContract.State, VenueDetailsContract.Event, UIEffect>() {

    private val eventsCount = MutableStateFlow(0)

    @Suppress("UNCHECKED_CAST")
    private val events = pagedEventsManager.getEventsForVenue(venueId.orEmpty()) { eventsCount.value = it }
        .map { page -> (page as PagingData<AXSSearchEvent>).map { AXSEvent(it.id, it.title) } }

    init {
        reload()
    }

    override fun createInitialState() = VenueDetailsContract.State(events = events, eventsCount = eventsCount)

    override fun handleEvent(event: VenueDetailsContract.Event) {
        when (event) {
            VenueDetailsContract.Event.Reload -> reload()
        }
    }

    private fun reload() {
        val venueState = currentState.venueState as MutableStateFlow<AxsLoadable<com.belrelia.sdk.shared.models.AXSVenue>>
        val id = venueId ?: return run { venueState.value = AxsLoadable.Failed(IllegalArgumentException("No venue id")) }
        venueState.value = AxsLoadable.Loading()
        viewModelScope.launch {
            venueState.value = detailsManager.getVenue(id).fold({ AxsLoadable.Loaded(it) }, { AxsLoadable.Failed(it) })
        }
    }
}
