/*
 * Shapes of the content sync. The @Serializable DTOs decode with kotlinx.serialization: a field
 * with a default may be missing from the JSON, but a field without one (id and the owning ids)
 * must be present or decoding throws. ItemsPage, ChangeRecord and ItemUpdate carry no annotation
 * and are plain data classes.
 */
package dto

import kotlinx.serialization.Serializable

/** One page of a domain's changes; the next page is asked after the last record's name. */
data class ItemsPage(val items: List<ChangeRecord> = emptyList(), val hasMore: Boolean = false)

/** A changed row: its kind ([content.ContentType] key), change name and JSON payload, or "DELETED". */
data class ChangeRecord(val id: Long, val kind: String, val name: String, val payload: String)

/** A payload with the change name that brought it and the time it was synced. */
data class ItemUpdate<T>(val item: T, val lastModified: String, val lastUpdated: String)

// Payloads as the service sends them: ids and the ids a row belongs to are required, other missing
// fields stay null and the row mapping fills them in.
@Serializable
data class ItemDto(
    val id: Long, val itemType: String? = null, val name: String? = null, val title: String? = null,
    val content: String? = null, val imageUrl: String? = null, val unpublished: Long? = null,
)

@Serializable
data class ItemExtraPropertiesDto(val id: Long, val itemId: Long, val name: String? = null, val value: String? = null)

/**
 * A null parentId leaves the child out of selectRootItemId's exclusion, so that item can be picked
 * as the root.
 */
@Serializable
data class ItemRelationshipDto(val id: Long, val childId: Long, val parentId: Long? = null, val rank: Long? = null, val path: String? = null)

/**
 * itemId ties the keyword to one item directly; ItemKeywordDto links it to others, and
 * selectKeywords reads both.
 */
@Serializable
data class KeywordDto(val id: Long, val keyword: String? = null, val itemId: Long? = null)

@Serializable
data class ItemKeywordDto(val id: Long, val itemId: Long, val keywordId: Long)

@Serializable
data class LocationDto(
    val id: Long, val itemId: Long, val name: String? = null, val title: String? = null, val description: String? = null,
    val latitude: Double? = null, val longitude: Double? = null,
)

/** An event of a schedule; times are ISO-8601 instants. */
@Serializable
data class EventDto(
    val id: Long, val itemId: Long? = null, val scheduleId: Long? = null, val title: String? = null,
    val startAt: String? = null, val endAt: String? = null, val venue: String? = null,
)

/**
 * Rows of the AppDomainSetting table, which AppDomainSettingsProvider reads by name.
 */
@Serializable
data class AppDomainSettingsDto(val id: Long, val name: String? = null, val value: String? = null)
