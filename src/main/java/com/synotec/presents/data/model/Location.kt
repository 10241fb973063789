package com.synotec.presents.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A place of an item on the maps. */
@Parcelize
data class Location(
    val id: Long,
    val name: String,
    val title: String,
    val description: String,
    val latitude: Double,
    val longitude: Double,
) : Parcelable
