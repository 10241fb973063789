/*
 * Exposes location lookups through the repository, each wrapped in a pending result, and keeps
 * three observable states: the permission-derived location state, a persisted force-disable flag
 * and the last obtained location. getCurrentLocation prefers the device provider when permission
 * is granted and otherwise falls back to the IP lookup; it then stores a successful result and
 * refreshes the state.
 */
package com.belrelia.sdk.location.managers

import com.belrelia.sdk.location.api.LocationRepository
import com.belrelia.sdk.location.cache.CacheManager
import com.belrelia.sdk.location.models.LocationState
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.managers.BaseManager
import com.belrelia.sdk.shared.models.AXSLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

class LocationManager internal constructor(
    private val repository: LocationRepository,
    private val cacheManager: CacheManager,
    internal val locationProvider: LocationProvider,
) : BaseManager() {

    /**
     * Reading currentLocationState here is possible because it is a getter with no backing field,
     * and it reads only the constructor property locationProvider.
     */
    private val _locationState = MutableStateFlow(currentLocationState)
    val locationState: StateFlow<LocationState> = _locationState.asStateFlow()

    private val _locationServicesDisabled = MutableStateFlow(cacheManager.locationServicesForceDisabled)
    /**
     * Emits true only when the flag is not set and permission is not declined, so both Retrieving
     * and Available count as enabled.
     */
    val locationEnabled: Flow<Boolean> = combine(
        _locationServicesDisabled, _locationState
    ) { servicesDisabled, state ->
        servicesDisabled != true && state != LocationState.PermissionDeclined
    }

    private val _currentLocation = MutableStateFlow<AXSLocation?>(null)
    val currentLocation: StateFlow<AXSLocation?> = _currentLocation.asStateFlow()

    private val currentLocationState: LocationState
        get() = when (locationPermissionGranted) {
            false -> LocationState.PermissionDeclined
            true -> LocationState.Available
        }

    val locationPermissionGranted: Boolean
        get() = locationProvider.locationPermissionGranted

    fun getLocationById(id: Long): AXSPendingResult<AXSLocation> = AXSPendingResult {
        repository.getLocationById(id).execute().toResult()
    }

    fun getLocationByIp(): AXSPendingResult<AXSLocation> = AXSPendingResult {
        repository.getLocationByIP().execute().toResult()
    }

    fun getLocations(
        query: String? = null,
        location: AXSLocation? = null,
        results: Int = 10,
    ): AXSPendingResult<List<AXSLocation>> = AXSPendingResult {
        repository.getLocations(query, location, results).execute().toResult()
    }

    /**
     * The cache is written first so the flag persists; the flow update drives locationEnabled.
     */
    fun setLocationServicesForceDisabled(disabled: Boolean) {
        cacheManager.locationServicesForceDisabled = disabled
        _locationServicesDisabled.value = disabled
    }

    /**
     * Permission is read from the provider on demand, so callers must invoke this after permission
     * changes for observers to see them.
     */
    fun updateLocationState() { _locationState.value = currentLocationState }

    fun getCurrentLocation(forced: Boolean = false): AXSPendingResult<AXSLocation> = AXSPendingResult {
        // A forced call clears the persisted disable flag before any lookup.
        if (forced) setLocationServicesForceDisabled(false)
        val location = if (locationPermissionGranted) {
            // This is overwritten by updateLocationState below, whatever the outcome.
            _locationState.value = LocationState.Retrieving
            locationProvider.getCurrentLocation()
        } else { null }
        // Without a device location, fall back to the IP-based lookup
        val result =  location?.let { Result.success(it) }
            ?: withContext(Dispatchers.IO) { getLocationByIp().execute() }
        // A failure keeps the previously stored location.
        if (!result.isFailure) _currentLocation.value = result.getOrNull()
        updateLocationState()
        result
    }
}
