/*
 * Keeps two loads apart: reload fetches the artist into the state's artistState, while the event
 * list is a paging flow rebuilt for each sort order. The event count and the chosen order are
 * MutableStateFlows handed into the State, so paging callbacks and sort changes reach the screen
 * without setState.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.belrelia.sdk.events.managers.DetailsManager
import com.belrelia.sdk.events.managers.PagedEventsManager
import com.belrelia.sdk.shared.models.discovery.AXSSearchEvent
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * An artist's page: the artist with id [artistId] from the discovery service, and all its events
 * page by page in the chosen order.
 */
internal class ArtistDetailsViewModel(
    private val artistId: String?,
    private val detailsManager: DetailsManager,
    private val pagedEventsManager: PagedEventsManager,
) : BaseViewModel<ArtistDetailsContract.State, ArtistDetailsContract.Event, UIEffect>() {

    /**
     * Set from each loaded page's total. It reads 0 until the first page arrives, and after a sort
     * change it keeps the old total until the new first page reports.
     */
    private val eventsCount = MutableStateFlow(0)
    /**
     * Starts at Date to match the list built in createInitialState.
     */
    private val sortOrder = MutableStateFlow<AXSSortOrder?>(AXSSortOrder.Date)

    init {
        reload()
    }

    override fun createInitialState() = ArtistDetailsContract.State(
        allEvents = events(AXSSortOrder.Date),
        allEventsCount = eventsCount,
        sortOrder = sortOrder,
    )

    override fun handleEvent(event: ArtistDetailsContract.Event) {
        when (event) {
            ArtistDetailsContract.Event.Reload -> reload()
            is ArtistDetailsContract.Event.ChangeSortOrder -> {
                sortOrder.value = event.order
                setState { copy(allEvents = events(event.order)) }
            }
        }
    }

    /**
     * Every item is wrapped as Loaded, so the list never holds Loading or Failed rows. A null
     * artistId is searched as an empty string.
     */
    @Suppress("UNCHECKED_CAST")
    private fun events(order: AXSSortOrder) =
        pagedEventsManager.getEventsForArtist(artistId.orEmpty(), null, listOf(order)) { eventsCount.value = it }
            .map { page -> (page as PagingData<AXSSearchEvent>).map<AXSSearchEvent, AxsLoadable<AXSSearchEvent>> { AxsLoadable.Loaded(it) } }

    private fun reload() {
        val artistState = currentState.artistState
        // Without an id, the artist fails at once and no request is made.
        val id = artistId ?: return run { artistState.value = AxsLoadable.Failed(IllegalArgumentException("No artist id")) }
        artistState.value = AxsLoadable.Loading()
        viewModelScope.launch {
            artistState.value = detailsManager.getArtist(id).fold({ AxsLoadable.Loaded(it) }, { AxsLoadable.Failed(it) })
        }
    }
}
