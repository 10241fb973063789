/*
 * Declares the state and events exchanged between the venue details screen and its view model. The
 * state bundles flows that the screen collects, and Reload is the only event the screen sends
 * back.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.paging.PagingData
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import com.belrelia.sdk.ui.base.createLoadableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

object VenueDetailsContract {

    /**
     * The defaults are an empty paging flow, a count of 0 and a fresh loadable flow, so a State
     * built with no arguments can be collected before real data arrives.
     */
    data class State(
        val events: Flow<PagingData<AXSEvent>> = flowOf(),
        val eventsCount: Flow<Int> = flowOf(0),
        val venueState: StateFlow<AxsLoadable<AXSVenue>> = createLoadableFlow<AXSVenue>()
    ) : UIState

    sealed class Event : UIEvent {
        /**
         * Sent both by the screen's retry action and by the static reload helper.
         */
        object Reload : Event()
    }

}
