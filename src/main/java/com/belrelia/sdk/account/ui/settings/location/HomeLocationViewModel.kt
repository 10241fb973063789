package com.belrelia.sdk.account.ui.settings.location

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.base.UIEffect
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The home location setting: places found by name (nearest the current home location first) or
 * near the caller's own address; the one chosen becomes the home location.
 */
class HomeLocationViewModel internal constructor(
    private val locationRepository: LocationRepository,
    private val settingsManager: SettingsManager,
) : BaseViewModel<HomeLocationContract.State, HomeLocationContract.Event, UIEffect>() {

    private var searchJob: Job? = null

    override fun createInitialState() = HomeLocationContract.State(homeLocation = settingsManager.homeLocation.value)

    override fun handleEvent(event: HomeLocationContract.Event) {
        when (event) {
            is HomeLocationContract.Event.Search -> loadLocationsByQuery(event.query)
            HomeLocationContract.Event.LoadNearby -> loadNearbyLocations()
            is HomeLocationContract.Event.Select -> {
                settingsManager.saveHomeLocation(event.location)
                setState { copy(homeLocation = event.location) }
            }
        }
    }

    // A blank query clears the results instead of listing every place.
    private fun loadLocationsByQuery(query: String) {
        setState { copy(query = query) }
        if (query.isBlank()) {
            searchJob?.cancel()
            return setState { copy(isLoading = false, locations = emptyList(), error = null) }
        }
        load(0) { locationRepository.getLocations(query, currentState.homeLocation, RESULTS).toResult() }
    }

    private fun loadNearbyLocations() = load(1) {
        locationRepository.getLocationByIP().execute().toResult()
            .mapCatching { here -> locationRepository.getLocations(null, here, RESULTS).toResult().getOrThrow() }
    }

    // The places found go in through the search's reducer (LocationQueryCallback: 0 by name, 1 nearby).
    private fun load(variant: Int, search: suspend () -> Result<List<AXSLocation>>) {
        setState { copy(isLoading = true) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            search().onSuccess { setState { LocationQueryCallback(it, variant)(this) as HomeLocationContract.State } }
                .onFailure { setState { copy(isLoading = false, locations = emptyList(), error = it.message.orEmpty()) } }
        }
    }

    private companion object {
        const val RESULTS = 10
    }
}
