package com.belrelia.sdk.location.models

/**
 * The user's location searches, persisted as JSON by the location cache.
 */
class LocationSearchHistory
