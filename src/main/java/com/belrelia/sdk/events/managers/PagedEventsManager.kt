package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.ui.shared.PagingDataSource
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingConfig as PageConfig
import paging.PageSourceFactory
import paging.PageStream

internal class PagedEventsManager(private val searchManager: SearchManager) {
    fun getEventsForArtist(
        artistId: String,
        location: AXSLocation? = null,
        sortOrder: List<AXSSortOrder>,
        onResultsCountChanged: (Int) -> Unit = {}
    ): Flow<PagingData<out Any>> {
        // Each call builds a new stream fetching pages of 10 from offset 0; the count callback
        // receives the total reported by the search.
        return PageStream(
            PageSourceFactory({
                PagingDataSource(
                    { results },
                    { total },
                    onResultsCountChanged
                ) { offset, limit -> searchManager.getEventsForArtist(artistId, sortOrder, location, offset, limit) }
            }, null),
            PageConfig(10)
        ).pages
    }

    /**
     * Venue results use the search's default ordering, since no sort order or location is passed.
     */
    fun getEventsForVenue(
        venueId: String,
        onResultsCountChanged: (Int) -> Unit = {}
    ): Flow<PagingData<out Any>> {
        return PageStream(
            PageSourceFactory({
                PagingDataSource(
                    { results },
                    { total },
                    onResultsCountChanged
                ) { offset, limit -> searchManager.getEventsForVenue(offset, limit, venueId) }
            }, null),
            PageConfig(10)
        ).pages
    }
}
