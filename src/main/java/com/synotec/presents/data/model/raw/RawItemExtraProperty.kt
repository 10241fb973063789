/*
 * Holds one named string value tied to an item through itemId.
 */
package com.synotec.presents.data.model.raw

data class RawItemExtraProperty(
    val id: Long,
    val itemId: Long,
    val name: String,
    val value: String,
    val lastMod: String,
    val lastUpdated: String,
)
