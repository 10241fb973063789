package com.synotec.presents.data.model

/** A place of an item on the maps. */
data class Location(
    val id: Long,
    val name: String,
    val title: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
)
