package com.synotec.presents.data.model

import android.os.Parcelable
import app.config.ConfigKeyBase
import kotlinx.parcelize.Parcelize

/**
 * A content item with its extra properties (name to value), which the settings keys read, its
 * search keywords and its map locations. Parcelable: the screens' navigation arguments carry it.
 */
@Parcelize
data class Item(
    val id: Long,
    val itemType: String,
    val name: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val extraProperties: Map<String, String> = emptyMap(),
    val keywords: List<String> = emptyList(),
    val locations: List<Location> = emptyList(),
) : Parcelable {
    /** The value stored under key's name, else fallback. */
    fun getExtraProperty(key: ConfigKeyBase, fallback: String?): String? = extraProperties[key.name] ?: fallback
}
