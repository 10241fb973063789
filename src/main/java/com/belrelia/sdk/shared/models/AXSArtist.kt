package com.belrelia.sdk.shared.models

/**
 * An artist or team, addressed in routes by its id.
 */
data class AXSArtist(val id: String, val name: String = "")
