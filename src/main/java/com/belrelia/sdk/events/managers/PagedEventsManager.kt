/*
 * Builds Paging 3 flows of events for an artist or a venue, with each page fetched from
 * SearchManager by offset and limit. Each Pager gets a factory that makes a fresh
 * PagingDataSource. The source is given the search call, accessors for results and total, and the
 * result-count callback.
 */
package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.ui.shared.PagingDataSource
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import androidx.paging.Pager
import androidx.paging.PagingConfig as PageConfig

internal class PagedEventsManager(private val searchManager: SearchManager) {
    fun getEventsForArtist(
        artistId: String,
        location: AXSLocation? = null,
        sortOrder: List<AXSSortOrder>,
        onResultsCountChanged: (Int) -> Unit = {}
    ): Flow<PagingData<out Any>> {
        // Pager calls the factory again whenever a source is invalidated, so the lambda builds a
        // new source each time; pages hold 10 items.
        return Pager(
            pagingSourceFactory = {
                PagingDataSource(
                    { results },
                    { total },
                    onResultsCountChanged
                ) { offset, limit -> searchManager.getEventsForArtist(artistId, sortOrder, location, offset, limit) }
            }, initialKey = null,
            config = PageConfig(10)
        ).flow
    }

    fun getEventsForVenue(
        venueId: String,
        onResultsCountChanged: (Int) -> Unit = {}
    ): Flow<PagingData<out Any>> {
        // The venue search takes offset and limit before the id, unlike the artist call.
        return Pager(
            pagingSourceFactory = {
                PagingDataSource(
                    { results },
                    { total },
                    onResultsCountChanged
                ) { offset, limit -> searchManager.getEventsForVenue(offset, limit, venueId) }
            }, initialKey = null,
            config = PageConfig(10)
        ).flow
    }
}
