package app.maps

import kotlinx.serialization.Serializable

/**
 * A map pin icon: its image url and its size in pixels.
 */
@Serializable(with = MapLocationItemIconSerializer::class)
data class MapLocationItemIcon(
    val url: String,
    val size: Int,
)
