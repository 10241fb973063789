/*
 * Holds a keyword whose itemId may be null, so it needs no item.
 */
package com.synotec.presents.data.model.raw

data class RawKeyword(
    val id: Long,
    val keyword: String,
    val lastMod: String,
    val lastUpdated: String,
    val itemId: Long?,
)
