package com.belrelia.sdk.location.models

/**
 * State of location availability
 */
enum class LocationState {
    /**
     * Location data can be requested
     */
    Available,

    /**
     * The user has declined the location permissions
     */
    PermissionDeclined,

    /**
     * A location is being retrieved
     */
    Retrieving
}
