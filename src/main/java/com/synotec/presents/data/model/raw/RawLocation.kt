/*
 * Holds a named location tied to an item, with latitude and longitude as Doubles.
 */
package com.synotec.presents.data.model.raw

data class RawLocation(
    val id: Long,
    val itemId: Long,
    val description: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val title: String,
    val lastMod: String,
    val lastUpdated: String,
)
