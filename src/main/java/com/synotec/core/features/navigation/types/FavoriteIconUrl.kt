/*
 * Pairs the icon URLs for the unmarked and marked favorite states, parcelable.
 */
package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteIconUrl(
    val unmarked: String,
    val marked: String,
) : Parcelable
