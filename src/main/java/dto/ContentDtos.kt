package dto

/** One page of a domain's changes; the next page is asked after the last record's name. */
data class ItemsPage(val items: List<ChangeRecord> = emptyList(), val hasMore: Boolean = false)

/** A changed row: its kind ([content.ContentType] key), change name and JSON payload, or "DELETED". */
data class ChangeRecord(val id: Long, val kind: String, val name: String, val payload: String)

// Payloads as the service sends them; missing fields stay null and the mapping fills them in.
data class ItemDto(
    val id: Long?, val itemType: String?, val name: String?, val title: String?, val content: String?,
    val imageUrl: String?, val unpublished: Long?,
)

data class ItemExtraPropertiesDto(val id: Long?, val itemId: Long?, val name: String?, val value: String?)

data class ItemRelationshipDto(val id: Long?, val childId: Long?, val parentId: Long?, val rank: Long?, val path: String?)

data class KeywordDto(val id: Long?, val keyword: String?, val itemId: Long?)

data class ItemKeywordDto(val id: Long?, val itemId: Long?, val keywordId: Long?)

data class LocationDto(
    val id: Long?, val itemId: Long?, val name: String?, val title: String?, val description: String?,
    val latitude: Double?, val longitude: Double?,
)

/** An event of a schedule; times are ISO-8601 instants. */
data class EventDto(
    val id: Long?, val itemId: Long?, val scheduleId: Long?, val title: String?, val startAt: String?,
    val endAt: String?, val venue: String?,
)

data class AppDomainSettingsDto(val id: Long?, val name: String?, val value: String?)
