package com.belrelia.sdk.shared.models

/**
 * A place from the locations service or the device; either coordinate may be unknown.
 */
data class AXSLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val addressLine: String? = null,
)
