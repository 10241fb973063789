package com.synotec.presents.data.model

import app.config.ConfigKeyBase

/**
 * A content item with its extra properties (name to value), which the settings keys read, its
 * search keywords and its map locations.
 */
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
) {
    /** The value stored under key's name, else fallback. */
    fun getExtraProperty(key: ConfigKeyBase, fallback: String?): String? = extraProperties[key.name] ?: fallback
}
