/*
 * Holds one item record as immutable values, keeping both time fields as unparsed strings.
 */
package com.synotec.presents.data.model.raw

data class RawItem(
    val id: Long,
    val itemType: String,
    val name: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val unpublished: Long,
    val lastMod: String,
    val lastUpdated: String,
)
