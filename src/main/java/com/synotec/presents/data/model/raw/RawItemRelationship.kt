/*
 * Links a child id to a parent id, which may be null, with a Long rank.
 */
package com.synotec.presents.data.model.raw

data class RawItemRelationship(
    val id: Long,
    val childId: Long,
    val parentId: Long?,
    val rank: Long,
    val lastMod: String,
    val lastUpdated: String,
    val path: String,
)
