/*
 * Builds the venue page's state from two sources: a loadable venue fetched by id through the
 * details manager, and a paged flow of the venue's events with a running count. The state is
 * created once around these flows, so later updates reach the screen by writing into the flows,
 * not by replacing the state. The venue load runs at construction and again on every Reload event.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.belrelia.sdk.events.managers.DetailsManager
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.shared.models.discovery.AXSSearchEvent
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** A venue's page: the venue with id [venueId] from the discovery service, and its events page by page. */
class VenueDetailsViewModel internal constructor(
    private val venueId: String?,
    private val detailsManager: DetailsManager,
    pagedEventsManager: PagedEventsManager,
) : BaseViewModel<VenueDetailsContract.State, VenueDetailsContract.Event, UIEffect>() {

    /**
     * Written by the paged manager's callback whenever it reports a total; it reads zero until the
     * first report.
     */
    private val eventsCount = MutableStateFlow(0)
    private val venue = createLoadableFlow<AXSVenue>()

    /**
     * Each page is cast to search events, and each search event is narrowed to an event holding
     * only its id and title.
     */
    @Suppress("UNCHECKED_CAST")
    private val events = pagedEventsManager.getEventsForVenue(venueId.orEmpty()) { eventsCount.value = it }
        .map { page -> (page as PagingData<AXSSearchEvent>).map { AXSEvent(it.id, it.title) } }

    init {
        reload()
    }

    override fun createInitialState() = VenueDetailsContract.State(events, eventsCount, venue)

    override fun handleEvent(event: VenueDetailsContract.Event) {
        when (event) {
            VenueDetailsContract.Event.Reload -> reload()
        }
    }

    private fun reload() {
        // Without an id the venue fails at once and no request is made; the events flow was still
        // built, using an empty id.
        val id = venueId ?: return run { venue.value = AxsLoadable.Failed(IllegalArgumentException("No venue id")) }
        // Loading is set before the launch so the screen shows progress until the coroutine writes
        // Loaded or Failed.
        venue.value = AxsLoadable.Loading()
        viewModelScope.launch {
            venue.value = detailsManager.getVenue(id).fold({ AxsLoadable.Loaded(it) }, { AxsLoadable.Failed(it) })
        }
    }
}
