/*
 * Defines the artist details screen's contract: the events the screen can send and the state it
 * observes. State holds streams rather than plain values, so the screen collects each field. Only
 * artistState and upcomingEvents are mutable; every other stream defaults to a single value, or to
 * nothing for allEvents, until replaced.
 */
package com.belrelia.sdk.events.ui.artist

import androidx.paging.PagingData
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.discovery.AXSSearchEvent
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

object ArtistDetailsContract {
    /**
     * ChangeSortOrder carries the order to apply, while Reload carries nothing and so is one
     * shared instance.
     */
    sealed class Event : UIEvent {
        object Reload : Event()
        data class ChangeSortOrder(val order: AXSSortOrder) : Event()
    }

    /**
     * By default the artist is unauthorized, neither team nor sports, sorted by date, with no
     * videos, genre or similar artists; sortOrder may emit null.
     */
    data class State(
        val artistState: MutableStateFlow<AxsLoadable<AXSArtist>> = createLoadableFlow<AXSArtist>(),
        val upcomingEvents: MutableStateFlow<List<AxsLoadable<AXSSearchEvent>>> = MutableStateFlow(emptyList()),
        // Emits nothing until the paged events are supplied.
        val allEvents: Flow<PagingData<AxsLoadable<AXSSearchEvent>>> = flowOf(),
        val allEventsCount: Flow<Int> = flowOf(0),
        val isAuthorized: Flow<Boolean> = flowOf(false),
        val sortOrder: Flow<AXSSortOrder?> = flowOf(AXSSortOrder.Date),
        val sortSupported: Boolean = true,
        val isTeam: Flow<Boolean> = flowOf(false),
        val isSports: Flow<Boolean> = flowOf(false),
        val videos: Flow<List<VideoInfo>> = flowOf(emptyList()),
        val genreLabel: Flow<String?> = flowOf(null),
        val similarArtists: Flow<List<AxsLoadable<AXSArtist>>> = flowOf(emptyList()),
    ) : UIState

    data class VideoInfo(val url: String, val thumbnailUrl: String?)
}
